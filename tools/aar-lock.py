#!/usr/bin/env python3
"""Prints the <dependency> lines of the pom's flat AndroidX list: the closure of the given roots, highest version
winning as in Gradle (AndroidX POMs often omit <type>aar</type>, so Maven's own transitive resolution fails).
Roots win over transitive versions. Reads POMs from the local repository, fetching missing ones with mvn.
usage: tools/aar-lock.py [-x GROUP:ARTIFACT ...] ROOT_COORDINATES...   (-x: leave out a dependency that is not served)"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v): return [(1, int(p), '') if p.isdigit() else (0, 0, p) for p in re.split(r'[.-]', v)]
def pom(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords):
    need = [c for c in dict.fromkeys(coords) if not os.path.exists(pom(*c))]
    while need:                                   # one version of a group:artifact per request
        seen, batch, rest = set(), [], []
        for c in need: (rest if c[:2] in seen else batch).append(c); seen.add(c[:2])
        deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                       "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in batch)
        with tempfile.TemporaryDirectory() as d:
            open(f'{d}/pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
                                            f'<artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
            subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve'], check=True, stdout=sys.stderr)
        need = rest
def deps(g, a, v):
    t = ET.parse(pom(g, a, v)).getroot()
    out = []
    for d in t.findall(f'{NS}dependencies/{NS}dependency'):
        if (d.findtext(NS + 'scope') or 'compile') in ('compile', 'runtime') and d.findtext(NS + 'optional') != 'true' and d.findtext(NS + 'version'):
            out.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), d.findtext(NS + 'version').strip('[]')))
    return t.findtext(NS + 'packaging') or 'jar', [d for d in out if d[:2] not in skip]
args, skip = sys.argv[1:], set()
while args and args[0] == '-x': skip.add(tuple(args[1].split(':')[:2])); args = args[2:]
roots = [tuple(c.split(':')[:3]) for c in args]
pinned, best, todo = {(g, a): v for g, a, v in roots}, {}, roots
while todo:
    fetch(todo); nxt = []
    for g, a, v in todo:
        if pinned.get((g, a), v) != v or ((g, a) in best and vkey(best[(g, a)][0]) >= vkey(v)): continue
        pk, ds = deps(g, a, v); best[(g, a)] = (v, pk); nxt += ds
    todo = list(dict.fromkeys(d for d in nxt if not (d[:2] in best and vkey(best[d[:2]][0]) >= vkey(d[2]))))
for (g, a), (v, pk) in sorted(best.items()):
    if pk == 'pom': continue
    t = '<type>aar</type>' if pk == 'aar' else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
