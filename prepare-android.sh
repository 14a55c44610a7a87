#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the dependency tree, transitive and test ones too, to target/aar/.
#  1. each AAR's classes.jar (+ libs/*.jar) is unzipped into target/classes: kotlinc, javac and
#     surefire all have that folder on their class path;
#  2. aapt compiles src/main/res + every AAR's res/ against the framework resources into
#     target/app.ap_ (for Robolectric) and writes R.java for the app package and for each AAR
#     package (--extra-packages) into target/generated-sources/r; javac compiles them into target/classes;
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
set -euo pipefail
export LC_ALL=C                          # glob order: androidx.* before com.android.support.*
APP_PACKAGE=${APP_PACKAGE:-com.renmetro.fodmap}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${FRAMEWORK_API:-29}       # API level of that framework-res.apk (Debian's: Android 10)
# support-library AARs whose resources clash in aapt with their androidx successors: their res is
# left out; their R class is still generated, from the androidx resources of the same names
SKIP_RES='com.android.support.support-compat-*|com.android.support.coordinatorlayout-*'
T=target
trap 'rm -rf $T/aar' EXIT                # copy-dependencies refills it on every build: no stale AARs
rm -rf $T/aar-x $T/classes $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qn "$jar" -d $T/classes   # -n: a class in two AARs: the first one wins
  done
  [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  eval "case $(basename "$d") in $SKIP_RES) continue;; esac"
  # Rewrites, so that aapt 10 links the AAR resources against the API-29 framework-res.apk:
  # a) (aapt --max-res-version below) resource folders for API levels above the framework's (material's
  #    color-v31, values-v31, values-v34: the dynamic colours) name framework resources that API 29 lacks
  #    (android:lStar, @android:color/system_*): aapt leaves them out; Robolectric uses the unversioned ones
  # b) values: <id name=".."/> and a format on an android: attr in a declare-styleable (aapt2-only syntax);
  #    android:lStar (API 31) in core's ColorStateListItem styleable becomes an app attr named android_lStar, so
  #    R.styleable.ColorStateListItem_android_lStar, read by ColorStateListInflaterCompat on every API level,
  #    still exists; a fraction in a <dimen> (material's m3_fab_corner_size 30%) becomes an <item type="dimen">
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  # c) layouts etc.: an @id/ that is declared (@+id/) further down the same file
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # d) aapt2-only <macro name="m">?attr/x</macro> (material >= 1.9; each is a one-line alias): put the value in
  #    place of every @macro/m, drop the definitions
  if grep -rqs '<macro ' "$d/res"; then
    find "$d/res" -name '*.xml' -exec perl -0pi -e 'BEGIN { for (glob("'"$d"'/res/values*/*.xml")) {
      open F, $_; local $/; my $t = <F>; $m{$1} = $2 while $t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g } }
      s#[@?]macro/(\w+)#$m{$1} // die "macro $1"#ge; s#\s*<macro name="[^"]+">[^<]*</macro>##g' {} +
  fi
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd:)
aapt package -f -m --auto-add-overlay --max-res-version $FRAMEWORK_API -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FRAMEWORK" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/app.ap_
# the R classes (400k fields): compiled here, in a JVM of their own, straight into target/classes, rather than
# as a source root, where kotlinc would parse 140 MB of Java and javac (in Maven's JVM) would compile them slowly
javac -encoding UTF-8 -nowarn -proc:none -implicit:none --release 17 -d $T/classes $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
