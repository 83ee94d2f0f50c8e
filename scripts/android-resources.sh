#!/usr/bin/env bash
# Run by the pom (generate-sources): unpacks every AAR that Maven copied to BUILD/aars, puts each one's
# classes.jar (and libs/*.jar) into BUILD/classes, and links the app's and the libraries' resources with
# Debian's aapt: R for com.app, com.app.relaxcompletely and each library package, and the resource apk
# that Robolectric loads (BUILD/test-classes/com/android/tools/test_config.properties points at it).
set -euo pipefail
BUILD=$(realpath -m "$1")
FRAMEWORK=$2
ROOT=$(pwd)
UNPACKED=$BUILD/aar-unpacked
mkdir -p "$UNPACKED" "$BUILD/classes" "$BUILD/generated-sources/r" "$BUILD/test-classes/com/android/tools"

res_args=(-S "$ROOT/src/main/res")
packages=(com.app.relaxcompletely)
for aar in "$BUILD"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$BUILD/classes"
        done
        # aapt 1 rejects <id name="..."/> in values files.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets=$ROOT/src/main/assets
mkdir -p "$BUILD/empty-assets"
[ -d "$assets" ] || assets=$BUILD/empty-assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
    -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" --extra-packages "$extra" \
    -F "$BUILD/resources.ap_"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.app
EOF
