#!/bin/bash
# Unpacks the AARs copied by maven-dependency-plugin, puts each classes.jar on the class path
# (target/classes or target/test-classes), and runs aapt to generate R.java and the resource APK.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
unpack() { unzip -qo "$1" -d "${1%.aar}" && unzip -qo "${1%.aar}/classes.jar" -d "$2"; }
RES=() PKGS=()
for a in $T/aar/*.aar; do
  unpack "$a" $T/classes; d=${a%.aar}
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(grep -om1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
for a in $T/aar-test/*.aar; do unpack "$a" $T/test-classes; done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" -F $T/app.ap_
