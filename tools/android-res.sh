#!/usr/bin/env bash
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE [EXTRA:PACKAGES]  (AAR classes + aapt, see pom)
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; EXTRA=${4:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  [ "$(id -u)" = 0 ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
unpack() { mkdir -p "$2" && (cd "$2" && "${JAVA_HOME:-/usr}/bin/jar" xf "$1"); }  # ZIP DIR
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r" "$OUT/aapt-ids/values"
for f in "$OUT"/aar-files/*.aar; do
  d="$OUT/aar/$(basename "$f" .aar)"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; unpack "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$OUT/classes"; done
  # aapt v1 knows neither <id name=".."/> nor a format on an android: attr inside a styleable
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  touch "$d/.done"
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/classes/module-info.class"
res=(-S "$BASE/src/main/res"); pkgs=()
for d in "$OUT"/aar/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  [ -s "${d}R.txt" ] && pkgs+=("$(grep -o ' package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
[ -n "$EXTRA" ] && pkgs+=($(echo "$EXTRA" | tr ':' ' '))
# an R class that the sources hold already (a checked-in copy) is not generated a second time
keep=(); for p in "${pkgs[@]}"; do [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || keep+=("$p"); done
# aapt v1 rejects @id/x used above the @+id/x in the same layout: declare every @+id first
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$OUT"/aar/*/res 2>/dev/null | cut -d/ -f2 | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/aapt-ids/values/ids.xml"
res+=(-S "$OUT/aapt-ids")
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --custom-package "$APP_PKG" --extra-packages "$(IFS=:; echo "${keep[*]}")" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
