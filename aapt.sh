#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the AARs that Maven copied to target/aar
# on the class paths, makes every R and the resources apk with Debian's aapt, and hands that apk
# to Robolectric (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=(-S ../src/main/res)
packages=com.google.android.material
for scope in main test; do
    [ "$scope" = main ] && out=classes || out=test-classes
    for aar in aar/$scope/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            # aapt v1 rejects <id name="..."/> in values files.
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        fi
    done
done
aapt package -f -m -J generated-sources/r -F resources.ap_ -M ../src/main/AndroidManifest.xml "${res[@]}" \
    --auto-add-overlay --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.brisatia.player
EOF
