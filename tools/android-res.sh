#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies put the AARs
# in target/aar/<group>/<artifact>/<version>/. Unzips them, puts their classes in target/classes,
# runs aapt (app + AAR res -> resources.ap_ + R.java), compiles R, writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target AAR=$PWD/target/aar
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
stamp=$T/android-res.stamp
if [ -f "$stamp" ] && [ -z "$(find "$AAR" src/main/res src/main/assets src/main/AndroidManifest.xml "$0" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
stale=$(find "$AAR" -name '*.aar' -printf '%h\n' | sed 's|/[^/]*$||' | sort | uniq -d)
[ -z "$stale" ] || { echo "several versions of $stale: run mvn clean" >&2; exit 1; }
rm -rf "$T/classes" "$T/test-classes"   # R ids are inlined constants: recompile everything

# sorted: androidx/ before com/android/support/, so androidx wins class and resource clashes
mapfile -t libs < <(find "$AAR" -name '*.aar' | sort | sed 's/\.aar$//')
for d in "${libs[@]}"; do
  rm -rf "$d"; unzip -qo "$d.aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ]
  # aapt 1 lacks the <id/> shorthand, android:lStar (API 31) in its API 29 framework-res, and
  # a format on a framework attribute
  if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' {} +
    # nor the API 31+ attributes that values-v31 and later use
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    # and a layout's forward reference to an id needs @+id
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +; fi
done

# support-v7/compat redefine androidx's enum attrs; aapt 1 rejects that: keep androidx's definition
python3 - "$AAR" <<'PY'
import re, sys, pathlib
root = pathlib.Path(sys.argv[1])
ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
STY = r'(<declare-styleable\b.*?</declare-styleable>)'
name = lambda m: re.search(r'name="([^"]+)"', m.group(1)).group(1)
is_def = lambda m: 'format=' in m.group(1) or m.group(2) != '/>'
vals = lambda p: p.glob('**/res/values*/*.xml')
defined = {name(m) for f in vals(root) if '/com/android/support/' not in str(f)
           for m in ATTR.finditer(f.read_text()) if is_def(m)}
dup = lambda m: is_def(m) and name(m) in defined
for f in vals(root / 'com/android/support'):
    parts = re.split(STY, f.read_text(), flags=re.S)
    f.write_text(''.join(ATTR.sub(lambda m: f'<attr name="{name(m)}"/>' if dup(m) else m.group(0), p)
                         if p.startswith('<declare-styleable') else
                         ATTR.sub(lambda m: '' if dup(m) else m.group(0), p) for p in parts))
PY

mkdir -p "$T/classes"
for d in "${libs[@]}"; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qn "$j" -d "$T/classes"; fi   # -n: first copy wins
  done
done

res=() pkgs=()
for d in "${libs[@]}"; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" -I $FW \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn --release 17 -d "$T/classes" @"$T/r-sources.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=jp.co.jaldevik.my
EOF
touch "$stamp"
