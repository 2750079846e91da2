#!/bin/sh
# Run by Maven: unpacks the AARs; aapt makes R and target/app-res.apk, which Robolectric reads.
set -e
cd target
mkdir -p classes generated-sources/aapt
res="" pkgs=""
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads no short <id name="x"/>
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -J generated-sources/aapt -F app-res.apk
