#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
# 1. unpacks every AAR that maven-dependency-plugin:build-classpath listed
#    (target/aar-main.txt = compile+runtime scope, target/aar-test.txt = + test scope),
# 2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes
#    (test-only AARs such as androidx.test:monitor into target/test-classes),
# 3. runs Debian's aapt (v1) over app res + all AAR res against framework-res.apk (API 29):
#      target/generated-sources/r/**/R.java  app R + one R per AAR package + com.sunmi.widget.R, all with the same ids
#      target/resources.ap_                  compiled resources for Robolectric's binary mode
# Usage: android-res.sh <basedir> <builddir>
set -euo pipefail
BASE=$1 OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-res.sh: installing Debian packages aapt android-framework-res" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >&2
  else
    echo "android-res.sh: need Debian's aapt + framework-res.apk: apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi
AARS=$OUT/aar
rm -rf "$AARS" "$OUT/generated-sources/r"
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
MAIN=$(list "$OUT/aar-main.txt")
ALL=$(list "$OUT/aar-test.txt")

unpack() { # $1 = .aar file, $2 = directory that receives its classes; prints the unpack dir
  local d j
  d=$AARS/$(basename "$1" .aar)-$(printf %s "$1" | md5sum | cut -c1-6)
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  echo "$d"
}

RES=(-S "$BASE/src/main/res")   # first -S wins on conflicts: app before libraries
PKGS=()
for aar in $MAIN; do
  d=$(unpack "$aar" "$OUT/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle, savedstate, ...)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
# the vendor's widget sources in src/main/java read the app's resources through com.sunmi.widget.R
PKGS+=(com.sunmi.widget)
TEST_ONLY=$(printf '%s\n' "$ALL" | grep -Fxv -f <(printf '%s\n' "$MAIN") || true)
for aar in $TEST_ONLY; do
  unpack "$aar" "$OUT/test-classes" >/dev/null
done

# A checked-in R.java for a library package would clash (javac: duplicate class) and
# its hand-picked ids would not match resources.ap_ (Resources$NotFoundException).
for pkg in "${PKGS[@]}"; do
  f=$BASE/src/main/java/${pkg//.//}/R.java
  if [ -f "$f" ]; then echo "android-res.sh: delete $f - aapt generates it" >&2; exit 1; fi
done

ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}"
  -I "$FRAMEWORK"
  -J "$OUT/generated-sources/r" --extra-packages "$EXTRA"
  -F "$OUT/resources.ap_")
echo "${CMD[*]}" > "$OUT/aapt-command.txt"
"${CMD[@]}"
