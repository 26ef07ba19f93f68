#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources).
#  0. jetifies AARs still built against the old Support Library (android.support.*, e.g.
#     SmartRefreshLayout 2.x from Maven Central) with Google's jetifier-processor
#     (scripts/Jetify.java; its jars are copied to target/tools/jetifier by maven-dependency-plugin)
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aars/{main,test}/<groupId>.<artifactId>-<version>/
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so kotlinc, javac and surefire all see them
#  3. runs Debian's aapt (v1) over the app's and every AAR's res/ (-I framework-res.apk, API 29):
#       - R.java of the app package (manifest package)      -> target/generated-sources/r
#       - the resources APK Robolectric loads               -> target/android/resources.ap_
#       - the full symbol table with the ids                -> target/android/R.txt
#  4. writes R.java for every library package that has resources (AAR R.txt not empty):
#     the AAR's own symbols, with the ids of step 3         -> target/generated-sources/r
#  5. generates the view-binding classes of the app's layouts (scripts/ViewBindingGen.java)
#                                                           -> target/generated-sources/viewbinding
#
# usage: android-resources.sh BASEDIR BUILD_DIR [JAVA_HOME]
set -euo pipefail
BASEDIR=$1; BUILD=$2; JAVA=${3:+$3/bin/}java
"$BASEDIR/scripts/install-android-tools.sh"

FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN_DIR=$BUILD/generated-sources/r
OUT_DIR=$BUILD/android

# ---- 0: jetify AARs that use android.support.* and no androidx.* ---------------------------
jetify() {  # jetify <aar-files dir>: replaces such AARs in place
  local dir=$1 aar classes pairs=() jetified=$BUILD/aar-files/jetified
  [ -d "$dir" ] || return 0
  mkdir -p "$jetified"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    unzip -p "$aar" classes.jar > "$jetified/classes.tmp" 2>/dev/null || true
    classes=$(unzip -p "$jetified/classes.tmp" 2>/dev/null | tr -c '[:print:]' '\n' | grep -E -o '(android/support|androidx)/' | sort -u || true)
    if grep -q 'android/support/' <<<"$classes" && ! grep -q 'androidx/' <<<"$classes"; then
      pairs+=("$aar" "$jetified/$(basename "$aar")")
    fi
  done
  rm -f "$jetified/classes.tmp"
  [ ${#pairs[@]} -gt 0 ] || return 0
  "$JAVA" -cp "$BUILD/tools/jetifier/*" "$BASEDIR/scripts/Jetify.java" "${pairs[@]}"
  local i
  for ((i = 0; i < ${#pairs[@]}; i += 2)); do
    echo "jetified $(basename "${pairs[i]}")"
    mv -f "${pairs[i+1]}" "${pairs[i]}"
  done
}
jetify "$BUILD/aar-files/main"
jetify "$BUILD/aar-files/test"

# ---- 1 + 2: unpack AARs, extract their classes -------------------------------------------
unpack() {  # unpack <aar-files dir> <aars dir> <classes dir>
  local from=$1 to=$2 classes=$3 aar name jar
  rm -rf "$to"; mkdir -p "$to" "$classes"
  [ -d "$from" ] || return 0
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$to/$name"
    # aapt2-only short form <id name="x"/> (newer AARs) -> <item type="id" name="x"/> for aapt v1
    if [ -d "$to/$name/res" ]; then
      grep -rlZ --include='*.xml' '<id ' "$to/$name/res" | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    fi
    for jar in "$to/$name/classes.jar" "$to/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # keep META-INF/*.kotlin_module: kotlinc finds top-level functions (bundleOf, viewModels...) through them
      # (a module-info.class in target/classes would switch surefire to the module path)
      unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' \
        2>/dev/null || [ $? -eq 11 ]   # 11: nothing to extract (empty jar)
    done
  done
}
unpack "$BUILD/aar-files/main" "$BUILD/aars/main" "$BUILD/classes"
unpack "$BUILD/aar-files/test" "$BUILD/aars/test" "$BUILD/test-classes"

# ---- 3: aapt -------------------------------------------------------------------------------
res_args=(-S "$BASEDIR/src/main/res")   # aapt: the first -S wins, so app resources override libraries
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
app_pkg=$(tr '\n' ' ' < "$MANIFEST" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
declare -A lib_rtxt=()                  # library package -> its AARs' R.txt files
for dir in "$BUILD/aars/main"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  if [ -s "$dir/R.txt" ]; then          # the library uses resources: it needs its own R class
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then lib_rtxt[$pkg]+="$dir/R.txt "; fi
  fi
done

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$OUT_DIR"
echo "aapt: $app_pkg + $(( ${#res_args[@]} / 2 - 1 )) library res dirs"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" --output-text-symbols "$OUT_DIR" \
  -F "$OUT_DIR/resources.ap_"

# ---- 4: R classes of the libraries -----------------------------------------------------------
# aapt --extra-packages would copy the whole app R (every symbol of every library) into each
# library package; instead each library R gets exactly the symbols its AAR's R.txt lists (what its
# bytecode was compiled against), with the ids aapt gave them in the app's table (R.txt above).
rm -f "$OUT_DIR/missing-symbols.txt"
for pkg in "${!lib_rtxt[@]}"; do
  out="$GEN_DIR/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -v missing="$OUT_DIR/missing-symbols.txt" '
    FNR == NR { full[$2 " " $3] = $0; next }                       # app table: type name -> line
    { key = $2 " " $3
      if (key in seen) next; seen[key] = 1
      if (!(key in full)) { print pkg ": " key >> missing; next }  # symbol of another version of a dependency
      n = split(full[key], f, " "); type = f[2]
      if (f[1] == "int[]") { v = full[key]; sub(/^[^{]*/, "", v); v = v ";" }   # "{ 0x7f.., 0x7f.. };"
      else v = f[4] ";"
      body[type] = body[type] "    public static final " f[1] " " f[3] " = " v "\n"
      if (!(type in order)) { order[type] = ++ntypes; types[ntypes] = type } }
    END {
      print "/* generated by scripts/android-resources.sh from the AAR R.txt and the app resource table */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= ntypes; i++) {
        t = types[i]
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
      }
      print "}"
    }' "$OUT_DIR/R.txt" ${lib_rtxt[$pkg]} > "$out"
done
echo "R classes: $app_pkg (all $(wc -l < "$OUT_DIR/R.txt") symbols) + ${#lib_rtxt[@]} library packages"
if [ -s "$OUT_DIR/missing-symbols.txt" ]; then
  # e.g. utilcodex was built against appcompat/material 1.0 symbols that appcompat 1.3.1 dropped
  echo "note: $(wc -l < "$OUT_DIR/missing-symbols.txt") symbols of AAR R.txt files are in no resource here (left out; list: $OUT_DIR/missing-symbols.txt)"
fi

# ---- 5: view bindings of the app's layouts --------------------------------------------------
rm -rf "$BUILD/generated-sources/viewbinding"
"$JAVA" "$BASEDIR/scripts/ViewBindingGen.java" "$BASEDIR/src/main/res/layout" "$BASEDIR/src/main/java" \
  "$BUILD/generated-sources/viewbinding"
