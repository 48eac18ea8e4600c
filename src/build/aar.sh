#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every AAR in
# target/aars/<scope>/. Maven can't use an AAR itself, so for each one this:
#  - unzips its classes.jar into target/classes (test scope: target/test-classes);
#  - hands its res/ and its package to aapt, which writes R.java for this library and for every
#    AAR package, and the compiled resources apk that Robolectric reads (binary resources mode).
set -euo pipefail
cd "$(dirname "$0")/../.."
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aar.sh: run apt-get install aapt android-framework-res" >&2; exit 1; }
res=(-S src/main/res) pkgs=()
for aar in target/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=${aar%.aar}
  rm -rf "$dir" && unzip -q "$aar" -d "$dir"
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  "${res[@]}" -I "$FW" -J target/generated-sources/r -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.alvonia.easylayer
PROPS
