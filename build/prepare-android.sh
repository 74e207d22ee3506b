#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars: their classes go into
# target/classes (on the compile and test class paths), their resources, with the app's, through
# Debian's aapt into the R classes (target/generated-sources/r) and target/resources.ap_, which
# Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
# The app's own classes go too: kapt writes no factory that it finds already compiled.
rm -rf "$t/aar" "$t/generated-sources/r" "$t/classes/com/calsaren"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"

res=()
packages=()
for aar in "$t"/aars/*.aar; do
  dir="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.navigation.common's R stands in src/main/java (see BUILD-NOTES.md).
  [ -n "$package" ] && [ "$package" != androidx.navigation.common ] && packages+=("$package")
  if [ -d "$dir/res" ]; then
    # aapt 10 reads neither the newer <id/> form nor forward @id references, nor formats on
    # android: attributes, nor the API 31 attribute lStar.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.calsaren.vpn | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

# MaterialCardView reads ColorStateListItem_android_lStar, which the dropped attribute would give.
find "$t/generated-sources/r" -name R.java -exec sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#' {} +
