#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar: their jars go to
# target/classes, their res (with the two fixes Debian's aapt needs) join the app's and
# Capacitor's ($1) in one aapt run, which writes target/app.apk and an R for each library package.
set -e
cap=$1
res=(-S src/main/res -S "$cap/res")
packages=com.getcapacitor.android
mkdir -p target/classes target/r target/assets target/unpacked
for aar in target/aar/*.aar; do
  dir=target/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    res+=(-S "$dir/res")
  fi
done
cp -r src/main/assets/. "$cap/assets/." target/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A target/assets \
  -J target/r --custom-package com.getcapacitor.android --extra-packages "$packages" -F target/app.apk
