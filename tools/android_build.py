#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR that copy-dependencies put in target/aars: its classes (classes.jar and
   libs/*.jar) into target/classes, its res/ and manifest into target/aar/<name>/, with the edits
   that let Debian's aapt 1 read them.
2. Runs aapt once: R for the app and every library package (compiled into target/classes), and
   target/resources.ap_ (with the app's assets) that Robolectric reads.
3. Lays out target/src-in, the app's source root: a link to each file of src/main/java less the
   files still out of the build, listed in tools/out-of-build.txt.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = z.extract(entry, out)
                    with zipfile.ZipFile(jar) as j:
                        for c in j.namelist():
                            if not c.startswith('META-INF/') or c.startswith('META-INF/services/') or c.endswith('.kotlin_module'):
                                j.extract(c, classes)
                elif entry == 'AndroidManifest.xml' or entry.startswith('res/'):
                    z.extract(entry, out)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
            libs.append((res, pkg))
    return libs


def fix_res(res):
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

        def styleable(m):
            seen = set()

            def attr(a):
                name = re.search(r'\bname="([^"]+)"', a.group(0)).group(1)
                if name in seen and a.group(0).endswith('/>'):
                    return ''
                seen.add(name)
                return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
            return re.sub(r'<attr\b[^>]*>', attr, m.group(0))
        text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
        open(path, 'w', encoding='utf-8').write(text)
    for path in glob.glob(os.path.join(res, 'layout*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))


def run_aapt(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for res, _ in libs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    # Robolectric reads the assets from this file, not from the folder test_config names.
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    pkgs = sorted({p for _, p in libs})
    if pkgs:
        cmd += ['--extra-packages', ':'.join(pkgs)]
    subprocess.run(cmd, check=True)
    # R is compiled here, so that Kotlin sees it as classes: as sources, the R of a library
    # package hides that package's nested classes from kotlinc.
    sources = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    subprocess.run(['javac', '-nowarn', '--release', '17', '-d', os.path.join(T, 'classes')] + sources, check=True)


def link_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-in')
    shutil.rmtree(out, ignore_errors=True)
    patterns = [l.strip() for l in open(os.path.join(ROOT, 'tools/out-of-build.txt'))
                if l.strip() and not l.startswith('#')]
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(d, f), dest)


if __name__ == '__main__':
    os.makedirs(os.path.join(ROOT, 'src/main/res'), exist_ok=True)
    run_aapt(unpack_aars())
    link_sources()
