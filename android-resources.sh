#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): Maven puts no AAR on a class path, so each AAR
# copied to <target>/aars/{main,test} is unpacked into its own folder and its classes into
# target/classes (main) or target/test-classes (test); then aapt makes R for the app and for each
# library package, and the resource apk that Robolectric reads.
# Usage: android-resources.sh <target dir> <R source dir> <framework-res.apk>
set -euo pipefail
t=$1 gen=$2 framework=$3
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$gen"
res=() pkgs=''
for kind in main test; do
  out=$t/classes
  [ "$kind" = test ] && out=$t/test-classes
  for f in "$t/aars/$kind"/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi
    done
    rm -rf "$out/META-INF"
    if [ "$kind" = main ]; then
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "${pkgs#:}" -I "$framework" -F "$t/resources.ap_"
