#!/bin/sh
# Run by exec-maven-plugin at generate-sources, right after maven-dependency-plugin
# copied every AAR of the build to target/aars/ and the jetifier to target/jetifier/. It
# 1) jetifies the AARs that still use android.support.*;
# 2) unpacks each AAR to target/aar/<group>.<artifact>-<version>/ and its classes.jar
#    (and libs/*.jar) into target/classes, which Maven puts first on the compile and
#    test class paths;
# 3) runs aapt over the app's res (src/main/res, stubs/res) and every AAR's res: R.java
#    for the app and for each AAR's package, and target/resources.ap_, the binary
#    resource package (with the merged assets) that Robolectric loads.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
trap 'rm -rf $T/aars' EXIT   # copied afresh by every build: no stale versions
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/classes $T/generated-sources/r
for a in $T/aars/com.aurelhubert.ahbottomnavigation-*.aar $T/aars/io.github.scwang90.refresh-layout-kernel-*.aar; do
  java -cp "$T/jetifier/*" build/Jetify.java "$a" "$a.jetified" && mv "$a.jetified" "$a"
done
RES="" PKGS=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d "$d/res" ]; then
    # what aapt2 accepts and aapt (v1) does not: <id name=".."/>; a format on an android:
    # attribute; android:lStar (API 31, not in the API 29 framework-res); @id/x before @+id/x
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<attr name="android:lStar"/>##g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES="$RES -S $d/res"
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
[ -d stubs/res ] && RES="-S stubs/res $RES"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FW \
  --extra-packages "${PKGS#:}" \
  -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_
# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar, dropped above:
# alias it to its own lStar attribute
find $T/generated-sources/r -name R.java -exec sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
