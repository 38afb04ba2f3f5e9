"""Rewrites an AAR's res folder so that aapt v1 reads it (see BUILD-NOTES)."""
import os, re, sys

res = sys.argv[1]
defined, used = set(), set()
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        text = open(p, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', new)
        defined.update(re.findall(r'<item type="id" name="([^"]+)"', new))
        used.update(re.findall(r'@\+id/([\w.]+)', new))
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
missing = sorted(used - defined)
if missing:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'aapt_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        out.writelines(f'    <item type="id" name="{n}"/>\n' for n in missing)
        out.write('</resources>\n')
