#!/usr/bin/env bash
# Unzips each AAR in target/aars: classes.jar and libs/*.jar into target/classes (so this module's
# jar carries them), res/ and AndroidManifest.xml into target/aar-res/<name> for aapt.
# aapt reads only <item type="id" name="x"/>, so aapt2's <id name="x"/> is rewritten; it also
# wants an id declared before a layout names it, no attr twice in one declare-styleable, and no
# format on a framework attr. Classes built for the old support library are pointed at AndroidX
# (jetify.py).
set -euo pipefail
rm -rf aar-res tmp-aar && mkdir -p classes aar-res tmp-aar
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "tmp-aar/$name" "aar-res/$name"
  unzip -q -o "$aar" -d "tmp-aar/$name"
  for jar in "tmp-aar/$name"/classes.jar "tmp-aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  cp "tmp-aar/$name/AndroidManifest.xml" "aar-res/$name/"
  if [ -d "tmp-aar/$name/res" ]; then
    cp -r "tmp-aar/$name/res" "aar-res/$name/"
    find "aar-res/$name/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"></id>#<item type="id" name="\1"/>#g' {} +
    find "aar-res/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find "aar-res/$name/res" -path '*/values*' -name '*.xml' -exec python3 -c '
import re, sys
for path in sys.argv[1:]:
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\x22\\1\x22", open(path).read())
    def dedupe(m):
        seen = set()
        def keep(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r"\s*<attr name=\"([^\"]+)\"\s*/>", keep, m.group(0))
    open(path, "w").write(re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S))
' {} +
  fi
done
python3 "$(dirname "$0")/jetify.py" classes
rm -rf tmp-aar classes/META-INF/MANIFEST.MF classes/META-INF/versions classes/module-info.class
