#!/usr/bin/env bash
# Developer check, not part of the build: compiles all of src/main/java (less the Realm proxies) and stubs/, goes on to javac
# when kotlinc fails, and prints every error. Run after one `mvn compile` (it reuses target/aars and target/aar-classes).
# Usage: build/dev-compile.sh OUTDIR [file-pattern]   (errors printed to stdout; full logs in OUTDIR/*.log)
set -u
BASE=$(cd "$(dirname "$0")/.." && pwd); OUT=$(mkdir -p "$1" && cd "$1" && pwd); PAT=${2:-.}
M2=${M2:-$HOME/.m2/repository}; K=$M2/org/jetbrains/kotlin; KV=1.7.22
[ -f "$BASE/target/compile.cp" ] || (cd "$BASE" && mvn -B -o -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/compile.cp >/dev/null)
CP="$BASE/target/aar-classes:$(cat "$BASE/target/compile.cp")"; KCP="$BASE/target/kotlin-classes:$(cat "$BASE/target/compile.cp")"
KC="$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/$KV/kotlin-reflect-$KV.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
mkdir -p "$OUT/aars"; ln -sfn "$BASE/target/aars/main" "$OUT/aars/main"
rm -rf "$OUT/generated-sources" "$OUT/classes"; mkdir -p "$OUT/classes"
bash "$BASE/build/aapt.sh" "$BASE" "$OUT" '^androidx\.([^m]|media\.)' > "$OUT/aapt.log" 2>&1 || { grep -i error "$OUT/aapt.log"; exit 1; }
grep "^io/realm/" "$BASE/build/excluded.txt" > "$OUT/excluded.txt"   # everything else is compiled, to show what each file still lacks
bash "$BASE/build/sources.sh" "$BASE" "$OUT/app-src" "$OUT/excluded.txt"
SRCS=("$OUT/app-src" "$OUT/generated-sources/r"); [ -d "$BASE/stubs" ] && SRCS+=("$BASE/stubs")
java -Xmx6g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 -Xskip-metadata-version-check -language-version 1.6 -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@android.support.annotation:warn \
  -Xplugin="$K/kotlin-android-extensions/$KV/kotlin-android-extensions-$KV.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=com.peltebex.truetv -P "plugin:org.jetbrains.kotlin.android:variant=main;$BASE/src/main/res" \
  -cp "$KCP" -d "$OUT/classes" "${SRCS[@]}" > "$OUT/kotlin.log" 2>&1
echo "kotlinc: $(grep -c ': error:' "$OUT/kotlin.log") errors"
find "${SRCS[@]}" -name '*.java' > "$OUT/java-files.txt"
javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d "$OUT/classes" -cp "$OUT/classes:$CP" @"$OUT/java-files.txt" > "$OUT/javac.log" 2>&1
echo "javac: $(grep -c ': error:' "$OUT/javac.log") errors"
grep -h ': error:' "$OUT/kotlin.log" "$OUT/javac.log" | sed "s|$OUT/app-src/|src/main/java/|; s|$BASE/||" | grep -E -- "$PAT"
exit 0
