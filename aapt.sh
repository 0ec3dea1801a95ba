#!/bin/sh
# Unpacks the AARs that Maven copied, links all resources with aapt and writes the R classes:
# the app's, its libraries' (they share the app's ids) and each AAR's.
set -e
for f in target/aar/*.aar target/test-aar/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
sed -i -E 's@<id name=("[^"]*") */>@<item type="id" name=\1/>@g' target/aar/*/res/values/*.xml 2>/dev/null || true
mkdir -p target/generated-sources/r
libs=com.daldelia.mfcformbuilder:com.zenrevia.s3imageuploadercomponent:com.talmeria.camera_library2:com.talmeria.aiviewcamera
aars=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | grep -vxE 'androidx\.lifecycle\.(viewmodel\.)?ktx' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in target/aar/*/res; do [ -d "$d" ] && printf ' -S %s' "$d"; done) \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$libs:$aars"
