# Copies src/main/java, less the files listed in build/excluded.txt (or the list $3), to $2: the sources the build compiles.
BASE=$1; DEST=$2; LIST=${3:-$BASE/build/excluded.txt}
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$BASE/src/main/java" || exit 1
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' "$LIST" | sed '/^$/d'; echo '//none') \
  | tar -cf - -T - | tar -xf - -C "$DEST"
