#!/usr/bin/env bash
# What Gradle's Android plugin would do before compiling, for this Maven build:
# unpack the AARs, link the resources with Debian's aapt into R classes and a
# resource apk, write BuildConfig and Robolectric's test_config.properties, and
# lay out the sources that join the build (src/main/java less build/excluded.txt,
# plus the library stand-ins in stubs/libs).
# Arguments: flavor, framework-res.apk
set -euo pipefail
cd "$(dirname "$0")/.."
FLAVOR=${1:-home}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=quateza.app.schoolapp
# the second R package the code names (BaseFragment.kt, MainVotesFragment.kt)
EXTRA_PKG=$(grep -rhoE "import [a-z.]+\.R$" src/main/java | grep -v "$APP_PKG" | head -1 | sed -E "s/import (.*)\.R$/\1/")
# the multi-school flavor, the one name the code compares FLAVOR with besides home and demo
MULTI=$(grep -rhoE 'FLAVOR( == |\.equals\()"[a-z]+"' src/main/java | grep -oE '"[a-z]+"' | tr -d '"' | grep -vxE 'home|demo' | head -1)
[ "$FLAVOR" = multi-school ] && FLAVOR=$MULTI
T=target
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. AARs: classes into target/classes (test-only ones into target/test-classes), res kept apart
for scope in main test; do
  dir=$T/aar/$scope; mkdir -p "$dir"
  list=$(cd "$dir" && ls *.aar 2>/dev/null | sort || true)
  if [ "$scope" = test ]; then
    list=$(comm -23 <(echo "$list") <(cd $T/aar/main && ls *.aar 2>/dev/null | sort))
  fi
  if [ "$list" != "$(cat "$dir.stamp" 2>/dev/null)" ]; then
    rm -rf "$dir.x"; mkdir -p "$dir.x"
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    mkdir -p "$out"
    for a in $list; do
      x="$dir.x/${a%.aar}"; mkdir -p "$x"
      unzip -qo "$dir/$a" -d "$x"
      [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out"
      for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
      if [ -d "$x/res" ]; then
        # aapt 1 reads neither <id name=.../> nor a format on android: attrs, nor forward @id references
        find "$x/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
          -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
        ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$x/res" 2>/dev/null | sed 's#@+id/##' | sort -u || true)
        have=$(grep -rhoE '<item type="id" name="[^"]+"' "$x/res" 2>/dev/null | sed -E 's#.*name="([^"]+)"#\1#' | sort -u || true)
        mkdir -p "$x/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
          comm -23 <(echo "$ids") <(echo "$have") | grep -v '^$' | sed 's#.*#<item type="id" name="&"/>#' || true
          echo '</resources>'; } > "$x/res/values/aapt1-ids.xml"
      fi
    done
    echo "$list" > "$dir.stamp"
  fi
done

# 2. the app's forward ids, then aapt
mkdir -p $T/app-ids/values
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#' || true
  echo '</resources>'; } > $T/app-ids/values/app-ids.xml
resargs=(-S src/main/res -S $T/app-ids/values/..)
pkgs=()
for x in $T/aar/main.x/*/ $T/aar/test.x/*/; do
  [ -d "$x/res" ] || continue
  resargs+=(-S "$x/res")
done
for x in $T/aar/main.x/*/ $T/aar/test.x/*/; do
  [ -f "$x/AndroidManifest.xml" ] || continue
  p=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  [ -n "$p" ] && [ -f "$x/R.txt" ] && [ -s "$x/R.txt" ] && pkgs+=("$p:$x/R.txt")
done
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt $T/aapt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${resargs[@]}" "${assets[@]}" -I "$FRAMEWORK" -J $T/generated-sources/aapt \
  --extra-packages $EXTRA_PKG --output-text-symbols $T/aapt -F $T/aapt/resources.ap_
# an R per AAR package with that AAR's symbols, valued as in the app's R
for e in "${pkgs[@]}"; do
  p=${e%%:*}; rtxt=${e#*:}
  [ "$p" = "$APP_PKG" ] && continue
  f=$T/generated-sources/aapt/${p//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$p" '
    FNR==NR { key=$2" "$3; $1=$1; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[key]=v; typ[key]=$1; next }
    { key=$2" "$3; if (key in val) { cls[$2]=cls[$2] "    public static " typ[key] " " $3 " = " val[key] ";\n" } }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (c in cls) printf "  public static final class %s {\n%s  }\n", c, cls[c]
          print "}" }' $T/aapt/R.txt "$rtxt" > "$f"
done

# 3. BuildConfig: only what the code reads
mkdir -p $T/generated-sources/gradle/quateza/app/schoolapp
cat > $T/generated-sources/gradle/quateza/app/schoolapp/BuildConfig.java <<JAVA
package quateza.app.schoolapp;

/** Written by build/prepare.sh, as Gradle would; a test run may choose its flavor with -Dapp.flavor. */
public final class BuildConfig {
  public static final String FLAVOR = flavor();
  public static final boolean hidePharosLogo = false;

  private static String flavor() {
    String flavor = System.getProperty("app.flavor", "$FLAVOR");
    return flavor.equals("multi-school") ? "$MULTI" : flavor;
  }
}
JAVA

# 4. Robolectric, binary resources
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS

# 5. the sources that join the build
rm -rf $T/app-src; mkdir -p $T/app-src/main
excl=$(grep -vE '^\s*(#|$)' build/excluded.txt 2>/dev/null || true)
( cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' ) | while read -r f; do
  skip=
  while read -r e; do [ -n "$e" ] && case "$f" in quateza/app/schoolapp/$e*) skip=1; break;; esac; done <<< "$excl"
  [ -n "$skip" ] && continue
  mkdir -p "$T/app-src/main/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/app-src/main/$f"
done
for lib in stubs/libs/*/; do
  [ -d "$lib" ] || continue
  ( cd "$lib" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' ) | while read -r f; do
    mkdir -p "$T/app-src/main/$(dirname "$f")"; ln -s "$PWD/$lib$f" "$T/app-src/main/$f"
  done
done
echo "prepare: flavor $FLAVOR, $(find $T/app-src/main -name '*.kt' -o -name '*.java' | wc -l) source files"
