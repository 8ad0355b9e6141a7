#!/usr/bin/env bash
# Unpacks the AARs, links the resources with aapt (R for the app and each library), writes
# Robolectric's test_config.properties. Usage: android-prepare.sh basedir builddir
set -euo pipefail

BASE=$(cd "${1:?usage: $0 basedir builddir}" && pwd)
TARGET=${2:?usage: $0 basedir builddir}
mkdir -p "$TARGET" && TARGET=$(cd "$TARGET" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
OUT=$TARGET/android
GEN=$TARGET/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$OUT/aars" "$GEN"
mkdir -p "$OUT/aars" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

res_args=()
# the code reads a second R package (the flavour it was built for); both share one set of ids
packages=(shop.much.huachengfei)

# unpack <aar list file> <classes dir> <label> <collect res and R packages: yes|no>
unpack() {
  local list=$1 classes=$2 label=$3 collect=$4 aar dir jar pkg n=0
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars <<< "$(tr -d '\n' < "$list")"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))   # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime share a file name
    dir=$OUT/aars/$label$n-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [ "$collect" = yes ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then   # the library's code reads its own <package>.R
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      case " ${packages[*]-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
    fi
  done
}

unpack "$OUT/aars.txt" "$TARGET/classes" main yes
unpack "$OUT/test-aars.txt" "$TARGET/test-classes" test no

app_res=()
[ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  "${extra[@]}" -J "$GEN" -F "$OUT/resources.ap_"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
EOF
echo "android-prepare: $(( ${#res_args[@]} / 2 )) AAR res dirs, R for ${#packages[@]} library packages, $OUT/resources.ap_"
