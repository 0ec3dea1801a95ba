#!/bin/sh
# Unpacks the AARs that Maven copied, links all resources with aapt and writes the R classes:
# the app's, its libraries' (they share the app's ids) and each AAR's.
set -e
for f in target/aar/*.aar target/test-aar/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
sed -i -E 's@<id name=("[^"]*") */>@<item type="id" name=\1/>@g' target/aar/*/res/values/*.xml 2>/dev/null || true
# aapt v1 knows no navigation type: the graphs are linked as xml resources, and R gets a
# navigation class with the same ids below.
rm -rf target/res && cp -r src/main/res target/res
if [ -d target/res/navigation ]; then
  mkdir -p target/res/xml && mv target/res/navigation/* target/res/xml/ && rmdir target/res/navigation
  sed -i 's#@navigation/#@xml/#g' target/res/layout*/*.xml
fi
mkdir -p target/generated-sources/r
libs=com.daldelia.mfcformbuilder:com.zenrevia.s3imageuploadercomponent:com.talmeria.camera_library2:com.talmeria.aiviewcamera
aars=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | grep -vxE 'androidx\.lifecycle\.(viewmodel\.)?ktx' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S target/res \
  $(for d in target/aar/*/res; do [ -d "$d" ] && printf ' -S %s' "$d"; done) \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$libs:$aars"
if [ -d src/main/res/navigation ]; then
  graphs=$(ls src/main/res/navigation | sed 's/\.xml$//' | paste -sd' ')
  for r in $(grep -rl 'class xml' target/generated-sources/r); do
    awk -v graphs="$graphs" '
      /public static final class / { cls = $5 }
      cls == "xml" && /public static final int / { split($5, kv, "="); id[kv[1]] = kv[2] }
      { lines[NR] = $0 }
      END {
        for (i = 1; i < NR; i++) print lines[i]
        print "    public static final class navigation {"
        n = split(graphs, g, " ")
        for (j = 1; j <= n; j++) print "        public static final int " g[j] "=" id[g[j]]
        print "    }"
        print lines[NR]
      }' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
  done
fi
