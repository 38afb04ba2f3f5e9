"""Fails the build when aapt gave a resource another id than the committed R.java files give it."""
import re, sys

symbols = {}
for line in open(sys.argv[1]):
    parts = line.split()
    if len(parts) == 4 and parts[0] == 'int':
        symbols[(parts[1], parts[2])] = int(parts[3], 16)
bad = []
for path in sys.argv[2:]:
    src = open(path, encoding='utf-8').read()
    for m in re.finditer(r'static final class (\w+) \{(.*?)\n\s*\}', src, re.S):
        for name, value in re.findall(r'public static int (\w+) = (\d+);', m.group(2)):
            got = symbols.get((m.group(1), name))
            if got != int(value):
                bad.append(f'{m.group(1)}.{name}: R.java {int(value):#x}, aapt {got:#x}' if got else f'{m.group(1)}.{name}: not defined')
if bad:
    print('Resource ids differ from the committed R.java:\n  ' + '\n  '.join(bad), file=sys.stderr)
    sys.exit(1)
print(f'{sys.argv[1]}: every id of the committed R.java matches')
