#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to target/aars.

Every classes.jar and libs/*.jar goes into target/classes (this module's jar, which the app
compiles against). Every res/ goes into target/aar-res/<aar>/res, changed where Debian's aapt 1
(Android 10) can't read it, and target/aar-res/packages.txt lists "<res dir> <package>" a line.
"""
import os
import re
import shutil
import sys
import zipfile

target = sys.argv[1]
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar-res')
stamp = os.path.join(out, 'packages.txt')

names = sorted(f for f in os.listdir(aars) if f.endswith('.aar'))
if os.path.exists(stamp) and all(
        os.path.getmtime(os.path.join(aars, f)) <= os.path.getmtime(stamp) for f in names):
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unzip_jar(data):
    path = os.path.join(target, 'tmp.jar')
    with open(path, 'wb') as f:
        f.write(data)
    with zipfile.ZipFile(path) as jar:
        for entry in jar.namelist():
            if not entry.endswith('/'):
                jar.extract(entry, classes)
    os.remove(path)


ID = re.compile(r'<id name="([^"]+)"\s*/>')
LSTAR = re.compile(r'\s*<attr name="android:lStar"\s*/>')
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>')
FRACTION = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def dedupe_styleable(m):
    seen = set()

    def keep_first(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(keep_first, m.group(2)) + m.group(3)


def fix_res(res):
    macros = {}
    for folder in os.listdir(res):
        # lStar and @android:color/system_* are API 31+, which this aapt does not know.
        if re.search(r'-v3[1-9]\b', folder):
            shutil.rmtree(os.path.join(res, folder))
    for folder, _, files in os.walk(res):
        for name in files:
            path = os.path.join(folder, name)
            if not name.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            for m in MACRO.finditer(text):
                macros[m.group(1)] = m.group(2)
    for folder, _, files in os.walk(res):
        for name in files:
            path = os.path.join(folder, name)
            if not name.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            new = text
            if os.path.basename(folder).startswith('values'):
                new = ID.sub(r'<item type="id" name="\1"/>', new)
                new = LSTAR.sub('', new)
                new = MACRO.sub('', new)
                new = FRACTION.sub(r'<item format="fraction" name="\1" type="dimen">\2</item>', new)
                new = ANDROID_ATTR_FORMAT.sub(r'<attr name="\2"/>', new)
                new = STYLEABLE.sub(dedupe_styleable, new)
            if os.path.basename(folder).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            for key, value in macros.items():
                new = new.replace('@macro/' + key + '"', value + '"').replace('@macro/' + key + '<', value + '<')
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


lines = []
for name in names:
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        entries = aar.namelist()
        for entry in entries:
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                unzip_jar(aar.read(entry))
        manifest = aar.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res_entries = [e for e in entries if e.startswith('res/') and not e.endswith('/')]
        if not res_entries and not ('R.txt' in entries and aar.read('R.txt').strip()):
            continue
        base = os.path.join(out, name[:-4])
        for entry in res_entries:
            aar.extract(entry, base)
        res = os.path.join(base, 'res')
        os.makedirs(res, exist_ok=True)
        fix_res(res)
        lines.append(res + ' ' + package)

with open(stamp, 'w') as f:
    f.write('\n'.join(lines) + '\n')
