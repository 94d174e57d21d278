#!/bin/bash
# Builds resources.apk + R.java with Debian's aapt2 from src/main/res and the AAR res/ dirs
# unzipped by the gmavenplus 'initialize' script into target/aar/<g>-<a>/.
# Usage: aapt2.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
W=$T/aapt; GEN=$T/generated-sources/r
rm -rf "$W" "$GEN"; mkdir -p "$W/res" "$W/flat" "$GEN"
pkgs=(); overlays=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$W/res/$n"
  case $n in
    androidx.core-core)   # framework-res.apk is API 29: android:lStar (API 31) is unknown -> drop it
      sed -i '/<attr name="android:lStar"\/>/d' "$W/res/$n/values/values.xml" ;;
  esac
  aapt2 compile --dir "$W/res/$n" -o "$W/flat/$n.zip"
  overlays+=(-R "$W/flat/$n.zip")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=("$p")
done
aapt2 compile --dir "$BASE/src/main/res" -o "$W/flat/app.zip"
pkgs+=(com.daldario.cloud.ui)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o "$W/resources.apk" -I "$FW" \
  --manifest "$BASE/src/main/AndroidManifest.xml" -A "$BASE/src/main/assets" \
  --java "$GEN" --extra-packages "$extra" --auto-add-overlay \
  "${overlays[@]}" -R "$W/flat/app.zip"
# androidx.core's classes reference R.styleable.ColorStateListItem_android_lStar: alias it to the
# library's own lStar attr so the field exists (no NoSuchFieldError) though the android: attr was dropped.
find "$GEN" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *)public static (final )?int ColorStateListItem_lStar=([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/'
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$W/resources.apk
android_custom_package=io.frameview.hangtag.httry1
PROPS
echo "aapt2: $W/resources.apk, R for the app, com.daldario.cloud.ui and ${#pkgs[@]} library packages"
