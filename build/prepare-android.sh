#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom at generate-sources:
# unpacks the AARs that Maven copied to $1/aar, puts their classes on the class path ($1/classes),
# fixes their resources for Debian's aapt, and builds the resource APK and every R class with aapt.
set -euo pipefail
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes" "$T/aapt" "$T/generated-sources/r"

for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e '/<macro /d' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
        find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
done

packages="com.welratec.common:com.welratec.home:com.welratec.login:com.welratec.mine:com.welratec.message:com.welratec.dynamic"
resdirs=()
for dir in "$T"/aar-x/*; do
    # The old support libraries (28.0.0) are there for their classes only (ARouter and the refresh layout
    # call them); their androidx successors bring the resources.
    case "$dir" in *-28.0.0) continue ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_" \
    --extra-packages "$packages"
cp src/main/AndroidManifest.xml "$T/aapt/AndroidManifest.xml"
