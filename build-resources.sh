#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the classpath, resources to aapt), runs aapt to make the R classes and
# the resource APK, and writes Robolectric's test_config.properties.
set -euo pipefail
BUILD=$1
FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")" && pwd)
AARS=$BUILD/aar
GEN=$BUILD/generated-sources/r
mkdir -p "$BUILD/aar-classes" "$BUILD/classes" "$GEN" "$BUILD/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$AARS"/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir.unpacked" ] || [ "$aar" -nt "$dir.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$BUILD/aar-classes" -x 'META-INF/*'
    done
    touch "$dir.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp -r "$BUILD/aar-classes/." "$BUILD/classes/"
extra=$(IFS=:; echo "com.ellenia.direto:${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$GEN" -F "$BUILD/resources.ap_"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=com.ellenia.mePizzas
PROPS
