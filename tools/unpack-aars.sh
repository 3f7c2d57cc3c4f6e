#!/bin/sh
# Unpacks each AAR that copy-dependencies put in target/aar-files: its classes go to target/classes,
# its res to aapt, which writes R for the app and for every library that has resources.
set -e
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=""
PKGS=""
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/weita.ap_ \
  --extra-packages "${PKGS#:}"
