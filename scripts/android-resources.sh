#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes the R classes and the resource package.
# Run by Maven (generate-sources) from the project root: unpacks each AAR that
# dependency:copy-dependencies left under target/aar/<scope>, unzips its classes.jar into
# target/classes (test scope: target/test-classes), compiles every res/ folder with aapt2, links them
# against Debian's framework-res.apk into target/resources.ap_ and writes the R sources.
set -euo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
out=target/android
mkdir -p "$out/flat" "$out/unpacked" target/classes target/test-classes target/generated-sources/r
res_args=() packages=com.autonavi.minimap.common
for scope in compile runtime test; do
    [ -d "target/aar/$scope" ] || continue
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    for aar in target/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$out/unpacked/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
        fi
        [ "$scope" = test ] && continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            [ -f "$out/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
            res_args+=(-R "$out/flat/$name.zip")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        fi
    done
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$out/r"
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res_args[@]}" \
    -R "$out/flat/app.zip" "${assets[@]}" --java "$out/r" --extra-packages "$packages" \
    -o target/resources.ap_
# Copy only changed R sources, so javac does not recompile everything on each build.
(cd "$out/r" && find . -name R.java) | while read -r f; do
    mkdir -p "$(dirname "target/generated-sources/r/$f")"
    cmp -s "$out/r/$f" "target/generated-sources/r/$f" || cp "$out/r/$f" "target/generated-sources/r/$f"
done
cfg=target/test-classes/com/android/tools
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" com.autonavi.minimap \
    > "$cfg/test_config.properties"
