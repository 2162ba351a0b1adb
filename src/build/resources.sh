#!/usr/bin/env bash
# Build step run by Maven: unpacks the AARs that copy-dependencies left in target/aar, puts their
# classes on the class path (target/classes; test ones in target/test-classes), links R.java and
# target/resources.ap_ with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=$PWD/target
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
res=(-S src/main/res)
packages=()
for scope in main test; do
  classes=$target/classes
  [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/$scope/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(package_of "$dir/AndroidManifest.xml")")
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$(package_of src/main/AndroidManifest.xml)
END
