#!/bin/sh
# Unpacks the AARs that Maven copied, links all resources with aapt and writes the R classes:
# the app's, its libraries' (they share the app's ids) and each AAR's.
set -e
for f in target/aar/*.aar target/test-aar/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
sed -i -E 's@<id name=("[^"]*") */>@<item type="id" name=\1/>@g' target/aar/*/res/values/*.xml 2>/dev/null || true
mkdir -p target/generated-sources/r
# This aapt has no navigation resource type: the graphs link as xml resources (target/res is the
# copy it reads) and each R gets a navigation class with their ids (below).
rm -rf target/res && cp -r src/main/res target/res
nav=$(ls target/res/navigation 2>/dev/null | sed 's/\.xml$//' | paste -sd' ')
if [ -n "$nav" ]; then
  mkdir -p target/res/xml && mv target/res/navigation/*.xml target/res/xml/ && rmdir target/res/navigation
  grep -rl '@navigation/' target/res | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
libs=com.daldelia.mfcformbuilder:com.zenrevia.s3imageuploadercomponent:com.talmeria.camera_library2:com.talmeria.aiviewcamera
aars=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | grep -vxE 'androidx\.lifecycle\.(viewmodel\.)?ktx' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S target/res \
  $(for d in target/aar/*/res; do [ -d "$d" ] && printf ' -S %s' "$d"; done) \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$libs:$aars"
if [ -n "$nav" ]; then
  for r in $(find target/generated-sources/r -name R.java); do
    awk -v names="$nav" 'BEGIN { n = split(names, a, " "); for (i = 1; i <= n; i++) want[a[i]] = 1 }
      /public static final class xml \{/ { inxml = 1; next }
      inxml && /^ *\}/ { inxml = 0 }
      inxml && match($0, /int [A-Za-z0-9_]+=/) { if (substr($0, RSTART + 4, RLENGTH - 5) in want) print }' "$r" > "$r.nav"
    { sed '$d' "$r"; echo '    public static final class navigation {'; cat "$r.nav"; echo '    }'; echo '}'; } > "$r.new"
    mv "$r.new" "$r" && rm "$r.nav"
  done
fi
