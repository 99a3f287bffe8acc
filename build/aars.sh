# Unpacks each AAR that Maven copied (build dir $1) and puts its classes on the class paths.
# kotlinc (through kotlin-maven-plugin) can't see nested classes in its own output dir, so it reads them
# from kotlin-classes; classes/ starts each build as a copy of aar-classes, with no app classes left from a former build.
OUT=$1
explode() { # $1 = dir holding *.aar, $2 = where their classes go, $3 = dir whose AARs to skip
  local dir=$1 dest=$2 skip=${3:-} aar x j; mkdir -p "$dest"; shopt -s nullglob
  for aar in "$dir"/*.aar; do
    [ -n "$skip" ] && [ -f "$skip/$(basename "$aar")" ] && continue
    x="${aar%.aar}"
    if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"; fi
    for j in "$x"/classes.jar "$x"/libs/*.jar; do unzip -q -o "$j" -d "$dest"; done
  done
}
ls "$OUT/aars/main" > "$OUT/aar-classes.new"
if ! cmp -s "$OUT/aar-classes.new" "$OUT/aar-classes.list"; then
  rm -rf "$OUT/aar-classes" "$OUT/kotlin-classes"; explode "$OUT/aars/main" "$OUT/aar-classes"
  # kotlinc's view: without androidx.fragment, whose presence makes the android-extensions plugin key the
  # synthetic properties of fragments to androidx instead of the support library's Fragment
  cp -al "$OUT/aar-classes" "$OUT/kotlin-classes"; rm -rf "$OUT/kotlin-classes/androidx/fragment"
  mv "$OUT/aar-classes.new" "$OUT/aar-classes.list"
fi
rm -rf "$OUT/classes"; cp -a "$OUT/aar-classes" "$OUT/classes"
explode "$OUT/aars/test" "$OUT/test-classes" "$OUT/aars/main"
