#!/usr/bin/env bash
# Build step that the pom runs at generate-sources, after copy-dependencies has put the AARs in
# target/aar/<scope>: unpacks them (their classes go to target/classes or target/test-classes),
# makes R and the resource apk with aapt, writes Robolectric's test config and compiles the
# native stand-in library (stubs/native-lib.c). Arguments: framework-res.apk, the JDK's home.
set -euo pipefail
framework_res=$1
java_home=$2
cd "$(dirname "$0")/.."
t=$PWD/target
res_args=()
packages=""
for scope in compile test; do
  classes=$t/classes
  [ "$scope" = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$scope" = compile ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      res_args+=(-S "$dir/res")
      packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1):
    fi
  done
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" --extra-packages "${packages%:}" -A src/main/assets \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.talsavel.cloudtutorial
PROPS

mkdir -p "$t/native"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  stubs/native-lib.c -o "$t/native/libnative-lib.so"
