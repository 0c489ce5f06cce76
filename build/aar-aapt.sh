#!/usr/bin/env bash
# Unzip AARs copied by maven-dependency-plugin, put their classes on the class path (target/classes,
# test-only AARs -> target/test-classes), run aapt v1 over app + AAR res, write Robolectric's test_config.
# usage: aar-aapt.sh AAR_DIR CLASSES TEST_CLASSES GEN_DIR RES_APK APP_PACKAGE ANDROID_JAR [AAPT]
set -euo pipefail
A=$1 CLASSES=$2 TEST_CLASSES=$3 GEN=$4 RES_APK=$5 APP_PKG=$6 ANDROID_JAR=$7 AAPT=${8:-aapt}
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN"
for kind in main test; do
  if [ "$kind" = main ]; then out=$CLASSES; else out=$TEST_CLASSES; fi
  for f in "$A/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d=$A/$kind/$(basename "$f" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    # aapt v1 (Android 10) does not know two forms newer AARs use: normalise them
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' {} +
      # forward references to ids (aapt2 accepts them, aapt v1 does not): @id/x -> @+id/x
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    fi
  done
done
res=() libs=()
for d in $(ls -d "$A"/main/*/ 2>/dev/null | sort); do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && libs+=("$d")
done
SYM=$(dirname "$RES_APK")
# the app's assets and the AARs' assets (e.g. phone number metadata) merged into one folder
ASSETS=$SYM/merged-assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in $(ls -d "$A"/main/*/assets 2>/dev/null) src/main/assets; do
  if [ -d "$d" ]; then cp -r "$d"/. "$ASSETS"/; fi
done
assets=(-A "$ASSETS")
# app R.java (all resources) + R.txt; library R classes are written below from it
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$ANDROID_JAR" -J "$GEN" --output-text-symbols "$SYM" -F "$RES_APK"
# one small R per library package: only the symbols in that AAR's R.txt, with the app's ids (as AGP does)
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[$2 " " $3] = v; typ[$2 " " $3] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in seen)) next; seen[k] = 1
      if (!($2 in has)) { has[$2] = 1; order[n++] = $2 }
      body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$SYM/R.txt" "$d/R.txt" > "$out"
done
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$RES_APK
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOP
