#!/usr/bin/env python3
"""Recomputes build/excluded.txt: compiles (mvn compile) and lists each first-commit file that fails,
until the rest compiles. Run from the project dir: python3 build/exclude.py [build dir] [--keep]
With --keep, files already listed stay listed; without it the list starts from the Realm proxies.
With --drop-new (on a scratch copy only), a failing file that the first commit doesn't hold is deleted instead."""
import os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
args = [a for a in sys.argv[1:] if not a.startswith('--')]
out = os.path.abspath(args[0]) if args else os.path.join(base, 'target')
listfile = os.path.join(base, 'build', 'excluded.txt')
src = os.path.join(base, 'src', 'main', 'java')
appsrc = os.path.join(out, 'app-src') + '/'

def read():
    head, files = [], []
    for line in open(listfile):
        s = line.rstrip('\n')
        (head if s.startswith('#') or not s.strip() or ' ' in s else files).append(s)
    return head, files

head, files = read()
fixed = [f for f in files if f.startswith('io/realm/')]
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=base, capture_output=True, text=True).stdout.split()[-1]
firstfiles = set(l[len('src/main/java/'):] for l in subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'],
                 cwd=base, capture_output=True, text=True).stdout.splitlines())
current = set(files if '--keep' in sys.argv else fixed)
pat = re.compile(r'^\[ERROR\] (/\S+?\.(?:kt|java))(?::|: )')
for round_ in range(40):
    with open(listfile, 'w') as fh:
        fh.write('\n'.join(head + sorted(current)) + '\n')
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dbuild.dir=' + out], cwd=base,
                       capture_output=True, text=True)
    bad, other = set(), set()
    for line in r.stdout.splitlines():
        m = pat.match(line)
        if not m:
            continue
        path = m.group(1)
        if path.startswith(appsrc) and os.path.exists(os.path.join(src, path[len(appsrc):])):
            bad.add(path[len(appsrc):])
        else:
            other.add(path)
    print(f'round {round_}: rc={r.returncode} failing={len(bad)} other={len(other)} excluded={len(current)}', flush=True)
    if other:
        print('errors outside the first-commit files:\n  ' + '\n  '.join(sorted(other)))
        sys.exit(1)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-5000:])
        sys.exit(1)
    new = bad - firstfiles
    if new:
        if '--drop-new' not in sys.argv:
            print('new files that fail:\n  ' + '\n  '.join(sorted(new)))
            sys.exit(1)
        for f in new:
            print('dropped ' + f)
            os.remove(os.path.join(src, f))
    current |= bad & firstfiles
