#!/usr/bin/env bash
# Packs src/main/res, the icon fonts, the public ids of both R classes and the BlurView stand-in into target/app.apk.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
version=14.0.4
[ -f target/expo-vector-icons-$version.tgz ] || npm pack @expo/vector-icons@$version --pack-destination target --loglevel=error
fonts=package/build/vendor/react-native-vector-icons/Fonts
tar xzf target/expo-vector-icons-$version.tgz -C target $fonts
for f in target/$fonts/*.ttf; do
    n=${f##*/}
    cp "$f" target/res/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_${n,,}
done
awk 'BEGIN { print "<resources>" }
    /static final class/ { type = $5 }
    /static int / && type != "styleable" { printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, $4, $6 }
    END { print "</resources>" }' src/main/java/com/*/*/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S target/res -S stubs/blurview/res --auto-add-overlay -F target/app.apk
