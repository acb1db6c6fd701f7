#!/usr/bin/env bash
# The Android part of the build that Maven has no plugin for. Maven runs it in generate-sources
# (exec-maven-plugin), from the project directory, after maven-dependency-plugin has copied the
# AARs to target/aars/{main,test}. Usage: tools/android-build.sh <app package>
#   1. unzips each AAR; its classes.jar and libs/*.jar go into target/classes (test AARs:
#      target/test-classes), so every later step sees them on the class path
#   2. compiles app + library resources with aapt (v1, Debian) against Debian's framework-res.apk
#   3. writes R classes: the app's from aapt, each library's from its R.txt with the final ids
#   4. writes com/android/tools/test_config.properties, which tells Robolectric where they are
set -euo pipefail
PKG=${1:?usage: android-build.sh <app package>}
T=target
A=$T/android
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] && command -v unzip >/dev/null || {
  echo "android-build.sh: needs aapt, unzip and $FRAMEWORK: run tools/setup.sh" >&2; exit 1; }
mkdir -p "$A" "$T/generated-sources/r"

# 0. sources -----------------------------------------------------------------------------------
# The repository keeps copies of classes that Dagger, Hilt and Room generate. kapt writes again a
# @Module's factories, Hilt's _HiltModules/_GeneratedInjector/Hilt_ classes and Room's _Impl (a
# second copy is a 'duplicate class' error), so those copies stay out and the processors' output is
# compiled. The kept constructor factories and members injectors are compiled: kapt does not write
# them again. tools/out-of-build.txt lists the files and folders that are not in the build yet.
rm -rf "$T/main-sources"; mkdir -p "$T/main-sources"
cp -r src/main/java/. "$T/main-sources/"
find "$T/main-sources" -type f \( -name '*Module_*Factory.java' -o -name '*_HiltModules*.java' -o -name '*_GeneratedInjector.java' \
  -o -name '*_Impl.java' -o -name 'Hilt_*.java' \) -delete
grep -vE '^[[:space:]]*(#|$)' tools/out-of-build.txt | sed 's/[[:space:]]*#.*//' | while read -r p; do
  rm -rf "$T/main-sources/$p"
done
cp -r stubs/src/. "$T/main-sources/"

# 1. AARs -> classes ----------------------------------------------------------------------------
# Every AAR's classes are unpacked once into target/aar-classes/{main,test}, then copied afresh
# into target/classes and target/test-classes on every build: that is where the Kotlin and Java
# compilers and Surefire see them. Starting from a fresh target/classes also keeps kapt from
# seeing the previous build's generated classes (kapt's <output> is pointed elsewhere, see pom).
extract_classes() { # <aar dir> <classes dir>
  local d=$1 out=$2 name j m tmp
  name=$(basename "$d")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    tmp=$(mktemp -d)
    unzip -qo "$j" -d "$tmp"
    rm -rf "$tmp/META-INF/MANIFEST.MF" "$tmp/module-info.class" "$tmp/META-INF/versions"
    # Kotlin finds top-level functions through META-INF/*.kotlin_module; AARs name them like
    # core_release.kotlin_module, so give each a unique name before they share one directory.
    for m in "$tmp"/META-INF/*.kotlin_module; do
      [ -f "$m" ] && mv "$m" "$tmp/META-INF/${name}__$(basename "$m")"
    done
    cp -r "$tmp/." "$out/"
    rm -rf "$tmp"
  done
}
for scope in main test; do
  for aar in "$T/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d" "$T/aar-classes/$scope"; unzip -qo "$aar" -d "$d"
      extract_classes "$d" "$T/aar-classes/$scope"
      touch "$d/.done"
    fi
  done
done
rm -rf "$T/classes" "$T/test-classes"; mkdir -p "$T/classes" "$T/test-classes"
[ -d "$T/aar-classes/main" ] && cp -r "$T/aar-classes/main/." "$T/classes/"
[ -d "$T/aar-classes/test" ] && cp -r "$T/aar-classes/test/." "$T/test-classes/"

# 2. resources ----------------------------------------------------------------------------------
# aapt v1 predates some things that AARs now contain: the <id name=".."/> tag, and framework
# attributes newer than Debian's framework-res.apk (Android 10), such as android:lStar. Copy each
# library's res/, rewrite <id> as <item type="id">, and drop references to missing framework
# attributes (the library R classes below still get them, with their real ids, from R.txt).
[ -f "$A/framework-attrs.txt" ] || aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' | sed 's|.*/||' | sort -u > "$A/framework-attrs.txt"
rm -rf "$A/lib-res"; mkdir -p "$A/lib-res"
RES_ARGS=()
for d in "$T"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$A/lib-res/$(basename "$d")"
  RES_ARGS+=(-S "$A/lib-res/$(basename "$d")")
done
if [ ${#RES_ARGS[@]} -gt 0 ]; then
  find "$A/lib-res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
  grep -rhoE 'android:[A-Za-z0-9_]+' --include='*.xml' "$A/lib-res" | sed 's/android://' | sort -u \
    | comm -23 - "$A/framework-attrs.txt" > "$A/missing-framework-attrs.txt" || true
  while read -r attr; do
    case $attr in Theme|anim|attr|integer|style|color|drawable|string|dimen|id|layout) continue;; esac
    echo "android-build.sh: dropping android:$attr (not in $FRAMEWORK) from library resources" >&2
    grep -rlE "android:$attr\b" --include='*.xml' "$A/lib-res" | xargs -r sed -i -E \
      -e "/<attr name=\"android:$attr\"[[:space:]]*\/>/d" \
      -e "/<item name=\"android:$attr\">.*<\/item>/d" \
      -e "s/[[:space:]]android:$attr=\"[^\"]*\"//g"
  done < "$A/missing-framework-attrs.txt"
fi
# The manifest aapt compiles into the resource APK that Robolectric reads (it takes the
# activities from that binary manifest): the app's, plus the <activity> entries that test AARs declare
# for hosting (ui-test-manifest's androidx.activity.ComponentActivity, which createComposeRule()
# launches). Entries that refer to resources (@...) are left out: test AAR resources are not compiled.
mkdir -p "$A/test-manifest"
activities=$(for m in "$T"/aars/test/*/AndroidManifest.xml; do
  [ -f "$m" ] || continue
  awk '/<activity[[:space:]]|<activity$/ { on = 1; b = "" }
       on { b = b $0 "\n"
            if ($0 ~ /<\/activity>/ || (b !~ /<activity[^>]*[^\/]>/ && $0 ~ /\/>[[:space:]]*$/)) {
              on = 0; if (b !~ /@/) printf "%s", b } }' "$m"
done)
awk -v extra="$activities" '/<\/application>/ { printf "%s\n", extra } { print }' src/main/AndroidManifest.xml \
  > "$A/test-manifest/AndroidManifest.xml"
APP_RES=()
[ -d src/main/res ] && APP_RES=(-S src/main/res)
rm -rf "$A/r-app"; mkdir -p "$A/r-app"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$A/test-manifest/AndroidManifest.xml" "${APP_RES[@]}" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -F "$A/resources.ap_" -J "$A/r-app" --output-text-symbols "$A" \
  --custom-package "$PKG"
# app R (unless the project commits its own)
pkgdir=${PKG//.//}
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
if [ ! -f "src/main/java/$pkgdir/R.java" ]; then
  mkdir -p "$T/generated-sources/r/$pkgdir"; cp "$A/r-app/$pkgdir/R.java" "$T/generated-sources/r/$pkgdir/R.java"
fi

# 3. library R classes --------------------------------------------------------------------------
java "$(dirname "$0")/RGen.java" "$A/R.txt" "$T/generated-sources/r" src/main/java "$PKG" "$T"/aars/main/*/

# 4. Robolectric --------------------------------------------------------------------------------
cfg=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$PWD/$A/test-manifest/AndroidManifest.xml
android_resource_apk=$PWD/$A/resources.ap_
android_custom_package=$PKG
EOF
