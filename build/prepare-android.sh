#!/usr/bin/env bash
# Copies the sources in the build to target/app-src. Unpacks each AAR (target/aar-libs, copied there by Maven) into target/aars/<name>, puts its classes in
# target/classes, and links the app's res with the AARs' res through Debian's aapt: R.java for the app and
# for each library whose code reads its own R (target/generated-sources/r), and the apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
# the sources in the build: src/main/java and stubs/ less the paths listed in build/left-out.txt
rm -rf $t/app-src; mkdir -p $t/app-src
cp -a src/main/java/. $t/app-src/
[ -d stubs/java ] && cp -a stubs/java/. $t/app-src/
{ grep -v '^#' build/left-out.txt || true; } | while read -r f; do [ -n "$f" ] && rm -f "$t/app-src/$f"; done
gen=$t/generated-sources/r
# a target/ from before the class cache, or an AAR changed (a version moved): unpack them all again
[ -f $t/aar-classes/.kotlin-modules ] || rm -rf $t/aars $t/aar-classes
for f in $t/aar-libs/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf $t/aars $t/aar-classes; break; fi
done
mkdir -p "$gen" $t/aars $t/aar-classes
# the AARs' META-INF/*.kotlin_module files stay: Kotlin finds their top-level (extension) functions through them
touch $t/aar-classes/.kotlin-modules
for f in $t/aar-libs/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/aar-classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
  fi
done
# the app's classes are compiled anew each build (no stale class of a left-out file stays); the AARs' join them
rm -rf $t/classes $t/kotlin-classes; mkdir -p $t/classes
cp -a $t/aar-classes/. $t/classes/
args=()
pkgs=()
for d in $t/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F $t/app.ap_ \
  --extra-packages "$extra"
