#!/usr/bin/env bash
# Run by Maven (generate-sources): links src/main/res with the AARs' resources through Debian's
# aapt, compiles the androidx R classes, unpacks the AARs' classes where javac and the tests see
# them, and tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/r"
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  case $aar in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res/values" ] || continue
  # aapt 1 doesn't know <id name="…"/>.
  sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/r" -F "$t/resources.ap_"
# The project's own R.java is in src/main/java.
rm "$t/r/com/calbera/smileyface/R.java"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.calbera.smileyface
PROPS
