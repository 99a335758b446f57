#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven leaves off the class path and makes
# R with aapt from the app's resources and theirs.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

runtime=$(tr ':' '\n' < "$target/aar-runtime.txt")
res=()
packages=()
n=0
# Two AARs share a file name, so each one is unpacked from its full path into a numbered folder.
for aar in $(tr ':' '\n' < "$target/aar-all.txt"); do
    n=$((n + 1))
    dir="$target/aar/$n"
    unzip -q "$aar" -d "$dir"
    out="$target/test-classes"
    if grep -qxF "$aar" <<< "$runtime"; then
        out="$target/classes"
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # Exit code 11: the jar holds nothing but META-INF (support-v4 only gathers other AARs).
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# Robolectric finds the manifest and resources through this file on the test class path.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=ru.zennelix
PROPS
