#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes, res/ for aapt), makes R.java and the
# resource package with Debian's aapt2, and points Robolectric at them (test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
flat=$target/res-flat
rm -rf "$flat"; mkdir -p "$flat"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    # aapt v1 rejects <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
  [ -d "$dir/res" ] && aapt2 compile --dir "$dir/res" -o "$flat/$name.zip" && res_args+=(-R "$flat/$name.zip")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
# aapt2, not aapt: aapt wants attr as type 0x01, but the code's literal ids put anim there (res/values/public.xml).
# The app's res comes last, so it overrides the libraries'.
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
aapt2 link --auto-add-overlay --manifest "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -R "$flat/app.zip" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk --java "$gen" -o "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.melvotra.ui
PROPS
bash "$base/build/server-setup.sh" "$target"
