#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin listed in $1/aars.txt: their classes go to
# target/classes (test-scope ones to $1/test-classes), and their res, with the app's, are
# compiled by Debian's aapt into R classes ($1/r) and the resource APK ($1/resources.ap_).
set -euo pipefail
gen=$1
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$base/target/classes
mkdir -p "$gen/r" "$gen/test-classes" "$classes"
res=(-S "$base/src/main/res")
packages=()
while IFS=: read -r group artifact type version scope file; do
  file=${file%% *}
  dir=$gen/aar/$group/$artifact/$version
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"; }
  if [ "$scope" = test ]; then out=$gen/test-classes; else out=$classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(grep -E '^ +[^ ]+:aar:' "$gen/aars.txt" | sed 's/^ *//')
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$extra" \
  -J "$gen/r" -F "$gen/resources.ap_"
