# Copies src/main/java, less the files listed in build/excluded.txt, to $2: the sources the build compiles.
BASE=$1; DEST=$2
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$BASE/src/main/java" || exit 1
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' "$BASE/build/excluded.txt" | sed '/^$/d'; echo '//none') \
  | tar -cf - -T - | tar -xf - -C "$DEST"
