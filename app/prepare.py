#!/usr/bin/env python3
"""Lays out what the app module compiles, and runs Debian's aapt.

1. target/sources: a link to every .kt and .java file under src/main/java but those that
   app/excluded-sources.txt names (a path below src/main/java, or a glob, a line; # comments).
2. aapt: R.java for ru.nortebex.app and every library package into target/generated-sources/r,
   and target/resources.ap_, from src/main/AndroidManifest.xml, src/main/res and the libraries' res.
3. com/android/tools/test_config.properties, which points Robolectric at those.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys

root, target, packages = sys.argv[1:4]
LSTAR = 0x01010647  # android.R.attr.lStar
here = os.path.dirname(os.path.abspath(__file__))
java = os.path.join(root, 'src', 'main', 'java')

patterns = []
with open(os.path.join(here, 'excluded-sources.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            patterns.append(line)
exact = {p for p in patterns if not any(c in p for c in '*?[')}
globs = [p for p in patterns if p not in exact]

sources = os.path.join(target, 'sources')
shutil.rmtree(sources, ignore_errors=True)
for folder, _, files in os.walk(java):
    for name in files:
        if not name.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(folder, name), java)
        if rel in exact or any(fnmatch.fnmatch(rel, g) for g in globs):
            continue
        link = os.path.join(sources, rel)
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.join(folder, name), link)

manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')
apk = os.path.join(target, 'resources.ap_')
gen = os.path.join(target, 'generated-sources', 'r')


def newest(path):
    times = [os.path.getmtime(path)]
    for folder, _, files in os.walk(path):
        times += [os.path.getmtime(os.path.join(folder, n)) for n in files]
    return max(times)


inputs = [manifest, res, packages] + ([assets] if os.path.isdir(assets) else [])
if not os.path.exists(apk) or max(newest(p) for p in inputs) > os.path.getmtime(apk):
    libs = [line.split() for line in open(packages, encoding='utf-8') if line.strip()]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-S', res]
    for lib_res, _ in libs:
        command += ['-S', lib_res]
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', apk,
                # The sign-in SDK's code in the tree reads its R from its own package.
                '--extra-packages', ':'.join(sorted({p for _, p in libs} | {'ru.evtatia.sdk.auth'}))]
    subprocess.run(command, check=True)
    # aapt 1 knows no android:lStar (API 31), yet androidx.core reads
    # R.styleable.ColorStateListItem_android_lStar: put the attribute back into that styleable.
    for folder, _, files in os.walk(gen):
        if 'R.java' in files:
            path = os.path.join(folder, 'R.java')
            with open(path, encoding='utf-8') as f:
                text = f.read()
            m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', text)
            if not m:
                continue
            old = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(1))]
            new = sorted(old + [LSTAR])
            text = text[:m.start(1)] + ', '.join('0x%08x' % v for v in new) + text[m.end(1):]
            text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);',
                          lambda f: f.group(1) + str(new.index(old[int(f.group(2))])) + ';', text)
            text = text.replace('public static final int ColorStateListItem_alpha',
                                'public static final int ColorStateListItem_android_lStar = %d;\n'
                                '        public static final int ColorStateListItem_alpha' % new.index(LSTAR), 1)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
            'android_custom_package=ru.nortebex.app\n' % (apk, manifest))
