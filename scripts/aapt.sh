#!/usr/bin/env bash
# Unpacks the classes of each AAR onto the class path and builds R and the resource package with aapt.
# Run by Maven in generate-sources (see pom.xml), from the project's root.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-res"
res_args=()
pkgs=()
unpack() { # aar, class folder
  local aar=$1 out=$2 name work
  name=$(basename "$aar" .aar)
  work="$T/aar-res/$name"
  rm -rf "$work"; mkdir -p "$work"
  unzip -q -o "$aar" -d "$work"
  if [ -f "$work/classes.jar" ]; then (cd "$out" && unzip -q -o "$OLDPWD/$work/classes.jar"); fi
}
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$T/classes"
  work="$T/aar-res/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    res_args+=(-S "$work/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$T/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
args=(package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml
      -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_")
[ -d src/main/res ] && args+=(-S src/main/res)
args+=("${res_args[@]}")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt "${args[@]}"
