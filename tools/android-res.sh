#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase generate-sources).
#
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ into
#     target/aars/<groupId>.<artifactId>-<version>/ (the POM has pointed each AAR artifact at the
#     classes.jar there, so kotlinc, javac and surefire see it with its own scope);
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ (--auto-add-overlay), writing
#     R.java for the app package and for every library package that has resources
#     (--extra-packages: one id space, the same ids in every R) and the binary resource package
#     target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric.
#
# Usage: android-res.sh <basedir> <build dir> <framework apk/jar for aapt -I> <app package> [extra R packages, colon-separated]
set -euo pipefail

BASE=$1
T=$2
FRAMEWORK=$3
APP_PKG=$4
EXTRA_APP_PKGS=${5:-}

AARS=$T/aars                 # unpacked AARs (all scopes)
GEN=$T/generated-sources/aapt
OUT=$T/android
TESTCFG=$T/generated-test-resources/robolectric/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "framework for aapt -I not found: $FRAMEWORK" >&2; exit 1; }

extract() { # zip dest-dir
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi
}

mkdir -p "$GEN" "$OUT" "$TESTCFG"

# Skip when nothing changed since the last run: the list of AARs, the app's res/ and manifest,
# this script and the POM.
STAMP=$OUT/.stamp
FINGERPRINT=$(cd "$T/aar-files" && ls -l --time-style=+ main all | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$FINGERPRINT" ] && [ -f "$OUT/resources.ap_" ] \
   && [ -d "$AARS" ] \
   && [ -z "$(find "$APP_RES" "$MANIFEST" "$BASE/pom.xml" "$0" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "[android-res] up to date"
  exit 0
fi

# --- 1. unpack the AARs ------------------------------------------------------------------------
# Every AAR (test-only ones too) -> target/aars/<groupId>.<artifactId>-<version>/. The POM's
# bsh-property step has already pointed each aar artifact of the project at the classes.jar there.
rm -rf "$AARS" && mkdir -p "$AARS"
n=0
for aar in "$T"/aar-files/all/*.aar; do
  [ -f "$aar" ] || continue
  extract "$aar" "$AARS/$(basename "$aar" .aar)"
  n=$((n + 1))
done
echo "[android-res] unpacked $n AARs into $AARS"

# AARs are built with aapt2, whose values syntax is a little wider than aapt (v1)'s:
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr name="android:x" format="..."/> -> <attr name="android:x"/> (v1 reads a format on an
#    android: attr as a redefinition: 'Attribute "android:x" has already been defined')
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/ s# format="[^"]*"##'

# --- 2. aapt -----------------------------------------------------------------------------------
# Resource dirs: the app first (highest priority), then the libraries. aapt (v1) treats every
# -S after the first as an overlay; --auto-add-overlay lets overlays add new resources.
res_dirs=("$APP_RES")
pkgs=()
for dir in "$AARS"/*/; do
  # only AARs of the app (compile/runtime scope), not the ones only tests pull in
  [ -f "$T/aar-files/main/$(basename "$dir").aar" ] || continue
  if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
    res_dirs+=("${dir}res")
  fi
  # A library needs its own R class when it declares resources (non-empty R.txt).
  if [ -s "${dir}R.txt" ] && [ -f "${dir}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done

# aapt2 accepts @id/x before (or without) the @+id/x that declares it; aapt (v1) resolves ids
# file by file. Declare every id named anywhere (app + libraries) up front, in values.
IDS_RES=$OUT/ids-res
mkdir -p "$IDS_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res_dirs[@]}" \
    | sed -E 's#^@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS_RES/values/ids.xml"
res_dirs+=("$IDS_RES")
res_args=()
for d in "${res_dirs[@]}"; do res_args+=(-S "$d"); done

# the app package too: the manifest's package (the application id) may differ from it
extra=$(printf '%s\n' "${pkgs[@]}" "$APP_PKG" ${EXTRA_APP_PKGS//:/ } | sort -u | paste -sd: -)

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

rm -rf "$GEN" && mkdir -p "$GEN"
echo "[android-res] aapt: $(( ${#res_args[@]} / 2 )) resource dirs, -I $FRAMEWORK"
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# --- 3. Robolectric's build-system config -----------------------------------------------------
# Binary resources mode needs only android_resource_apk (Robolectric parses the manifest inside
# it); the other two keys are kept for tools and for legacy mode.
cat > "$TESTCFG/test_config.properties" <<EOF
# Written by tools/android-res.sh (the Maven build), read by Robolectric from the test classpath.
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
EOF
[ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS" >> "$TESTCFG/test_config.properties"

echo "$FINGERPRINT" > "$STAMP"
echo "[android-res] wrote $OUT/resources.ap_ and R.java for $APP_PKG:$extra"
