#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and the resource package (target/resources.ap_) with Debian's aapt.
# usage: aapt.sh MANIFEST RES_DIR TARGET_DIR EXTRA_PACKAGES(colon-separated, or none)
set -euo pipefail
manifest=$1 res=$2 target=$3 extra=$4
[ "$extra" = none ] && extra=
args=() pkgs=$extra
# each AAR's res/ and package (the AARs are unpacked into target/aar/main-x by tools/aar.xml)
for d in "$target"/aar/main-x/*/; do
  [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  args+=(-S "$d/res"); pkgs=${pkgs:+$pkgs:}$p
done
# the program's assets (beside its manifest)
assets=$(dirname "$manifest")/assets
[ -d "$assets" ] && args+=(-A "$assets")
mkdir -p "$target/generated-sources/r"
exec aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/generated-sources/r" -M "$manifest" \
  -S "$res" "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  ${pkgs:+--extra-packages "$pkgs"} -F "$target/resources.ap_"
