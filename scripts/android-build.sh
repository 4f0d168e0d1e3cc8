#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied to target/aar and target/aar-test, and
# runs Debian's aapt over the app's and the libraries' resources: R goes to
# target/generated-sources/r, the compiled resources to target/resources.ap_, and
# test_config.properties tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # aar, classes dir; echoes the res dir when the library has resources
    local aar=$1 out=$2 d
    d=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    done
    return 0
}

res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$t/classes"
    d=$t/aar-x/$(basename "$aar" .aar)
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$pkg")
    # The support library's attributes clash with AndroidX's: its classes find resources by name.
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ "$pkg" != android.support.* ]]; then
        res+=(-S "$d/res")
    fi
done
for aar in "$t"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    [ -f "$t/aar/$(basename "$aar")" ] && continue
    unpack "$aar" "$t/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.pelnerel.checkinout$' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.pelnerel.checkinout
PROPS
