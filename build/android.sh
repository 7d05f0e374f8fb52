#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support libraries' .aar files, puts
# their classes on the classpath (target/classes), and runs aapt once to make every R class and
# the resource apk that Robolectric reads (through test_config.properties).
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
top=$(pwd)
target=$top/target
gen=$target/generated-sources/r
mkdir -p "$target/aar" "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$gen" \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${res_args[@]}" \
    ${assets[@]+"${assets[@]}"} \
    --extra-packages "$extra" \
    -I "$framework_res" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=iv.nile.com
PROPS

# The classpath for a quick javac check outside Maven.
echo "$target/classes:$(cat "$target/dependency-cp.txt")" > "$target/cp.txt"
