# Makes R.java (app and every AAR package) and resources.ap_ with Debian's aapt.
# $1 project dir, $2 build dir, $3 regex of AAR dirs whose res/ is left out (androidx clashes with support 28 in aapt1)
BASE=$1; OUT=$2; SKIP=${3:-}
RES=(-S "$BASE/src/main/res"); PKGS=(com.vellelia.universesdk com.selrebex.moments)
for d in "$OUT"/aars/main/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && PKGS+=("$p")
  if [ -n "$SKIP" ] && [[ "$(basename "$d")" =~ $SKIP ]]; then continue; fi
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
mkdir -p "$OUT/generated-sources/r"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$OUT/resources.ap_"
rc=$?
rm -f "$OUT/generated-sources/r/com/peltebex/truetv/Manifest.java"   # the first commit holds its own Manifest.java
exit $rc
