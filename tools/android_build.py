#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources): what the Android Gradle plugin would do.

1. Unpacks every AAR on the class path (lists written by maven-dependency-plugin) into
   target/classes (test-only AARs into target/test-classes), keeping its res/, R.txt and manifest.
2. Rewrites the AARs' res/ into a form Debian's aapt v1 (Android 10) can link.
3. Merges the libraries' manifest components and permissions into src/main/AndroidManifest.xml.
4. Pins the ids that ResourceIds.java and the two library R.java files hold (public.xml), links
   all resources with aapt into target/resources.ap_, and writes com.galrera.listening.R plus one R
   per library package (only that library's symbols, with the final ids), compiled into
   target/classes.
5. Writes Robolectric's com/android/tools/test_config.properties.
Usage: android_build.py TARGET_DIR
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

TARGET = os.path.abspath(sys.argv[1])
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.galrera.listening'
# Packages of the app's own modules that read the app's R under their own name.
EXTRA_PACKAGES = ['com.galrera.inappmessaginglib']
# Hand-written id holders whose values the linked table must reproduce.
ID_SOURCES = ['src/main/java/com/galrera/listening/ResourceIds.java',
              'src/main/java/com/galrera/analytics_lib/R.java',
              'src/main/java/com/galrera/feedbackformlib/R.java']
MAX_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
TOOLS_NS = 'http://schemas.android.com/tools'
FILE_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator', 'layout', 'menu',
              'mipmap', 'navigation', 'raw', 'transition', 'xml'}
# Type ids the original table used (aapt2 order); types it lacked get free ids other than 0x01.
FREE_TYPE_IDS = [0x05, 0x0c, 0x0e, 0x15, 0x17, 0x18, 0x19, 0x1a, 0x1b, 0x1c]


def log(*a):
    print('[android_build]', *a, flush=True)


def read_list(name):
    p = os.path.join(TARGET, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x]


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for root, dirs, files in sorted(os.walk(p)):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(f'{fp}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
        elif os.path.exists(p):
            st = os.stat(p)
            h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    h.update(open(__file__, 'rb').read())
    return h.hexdigest()


# ---------------------------------------------------------------- 1. AARs
def aar_name(path):
    return os.path.basename(path)[:-4]


def unpack_aars(aars, classes_dir):
    out = []
    for aar in aars:
        name = aar_name(aar)
        dest = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(dest, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if info.filename.endswith('module-info.class'):
                                continue
                            z.extract(info, classes_dir)
            open(stamp, 'w').close()
        out.append(dest)
    return out


def aar_package(aar_dir):
    m = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    mm = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return mm.group(1) if mm else None


# ---------------------------------------------------------------- framework
def framework_public():
    cache = os.path.join(TARGET, 'framework-public.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = set()
        for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)', dump):
            if int(m.group(3), 16) & 0x40000000:
                names.add(f'{m.group(1)}/{m.group(2)}')
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(names)))
    return set(open(cache).read().split())


# ---------------------------------------------------------------- 2. library res rewrite
REF = re.compile(r'[@?](?:\*)?android:(?:(\w+)/)?([\w.]+)')


def api_of(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0


def known_android_ref(text, fw):
    """False if text holds a @android:/?android: reference the API 29 framework lacks."""
    for m in REF.finditer(text):
        typ = m.group(1) or 'attr'
        if f'{typ}/{m.group(2)}' not in fw:
            return False
    return True


def inline_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def q(ns, name):
    return '{%s}%s' % (ns, name)


def clean_android_attrs(elem, fw):
    for k in list(elem.attrib):
        if k.startswith('{%s}' % ANDROID_NS):
            name = k.split('}')[1]
            if f'attr/{name}' not in fw or not known_android_ref(elem.attrib[k], fw):
                del elem.attrib[k]
        elif k.startswith('{%s}' % TOOLS_NS):
            del elem.attrib[k]
        elif not known_android_ref(elem.attrib[k], fw):
            del elem.attrib[k]
    for c in list(elem):
        clean_android_attrs(c, fw)


def register_namespaces(text):
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        try:
            ET.register_namespace(prefix, uri)
        except ValueError:
            pass


def rewrite_xml_file(src, dst, fw, macros, extracted):
    text = inline_macros(open(src, encoding='utf-8').read(), macros)
    text = re.sub(r'"@id/', '"@+id/', text)
    register_namespaces(text)
    try:
        root = ET.fromstring(text.encode('utf-8'))
    except ET.ParseError:
        shutil.copyfile(src, dst)
        return
    base = os.path.splitext(os.path.basename(dst))[0]
    counter = [0]

    def extract(elem):
        for child in list(elem):
            if child.tag == q(AAPT_NS, 'attr'):
                attr_name = child.get('name')
                inner = [c for c in child]
                elem.remove(child)
                if not inner:
                    continue
                new_name = f'{base}__{counter[0]}'
                counter[0] += 1
                extract(inner[0])
                extracted.append((os.path.join(os.path.dirname(dst), new_name + '.xml'), inner[0]))
                ns, _, local = attr_name.partition(':')
                key = q(ANDROID_NS, local) if ns == 'android' else attr_name
                typ = os.path.basename(os.path.dirname(dst)).split('-')[0]
                elem.set(key, f'@{typ}/{new_name}')
            else:
                extract(child)

    extract(root)
    clean_android_attrs(root, fw)
    ET.ElementTree(root).write(dst, encoding='utf-8', xml_declaration=True)


def rewrite_values(src, dst, fw, macros):
    text = open(src, encoding='utf-8').read()
    register_namespaces(text)
    root = ET.fromstring(text.encode('utf-8'))
    for elem in list(root):
        tag = elem.tag
        name = elem.get('name', '')
        if tag in ('macro', 'public', 'public-group', 'staging-public-group', 'staging-public-group-final',
                   'overlayable', 'java-symbol', 'eat-comment'):
            root.remove(elem)
            continue
        if tag == 'id':
            elem.tag = 'item'
            elem.set('type', 'id')
            elem.text = None
        if tag == 'dimen' and elem.text and elem.text.strip().endswith('%'):
            elem.tag = 'item'
            elem.set('type', 'dimen')
            elem.set('format', 'fraction')
        if name.startswith('android:') and tag == 'attr':
            if f'attr/{name[8:]}' not in fw:
                root.remove(elem)
                continue
        if tag == 'declare-styleable':
            for a in list(elem):
                an = a.get('name', '')
                if an.startswith('android:'):
                    if f'attr/{an[8:]}' in fw:
                        a.attrib.pop('format', None)
                        for c in list(a):
                            a.remove(c)
                    else:
                        a.set('name', 'android_' + an[8:])
                        if 'format' not in a.attrib and not len(a):
                            a.set('format', 'reference|color|dimension|float|integer|boolean|string|fraction')
        if tag == 'style' or tag == 'item' and elem.get('type') == 'style':
            parent = elem.get('parent', '')
            if parent and not known_android_ref(parent if parent.startswith(('@', '?')) else '@android:style/' + parent[8:] if parent.startswith('android:') else parent, fw):
                elem.set('parent', '')
            for it in list(elem):
                iname = it.get('name', '')
                if iname.startswith('android:') and f'attr/{iname[8:]}' not in fw:
                    elem.remove(it)
                elif it.text and not known_android_ref(inline_macros(it.text, macros), fw):
                    elem.remove(it)
                elif it.text:
                    it.text = inline_macros(it.text, macros)
            continue
        if elem.text and '@macro/' in elem.text:
            elem.text = inline_macros(elem.text, macros)
        if elem.text and not known_android_ref(elem.text, fw):
            root.remove(elem)
            continue
        for it in elem:
            if it.text and '@macro/' in it.text:
                it.text = inline_macros(it.text, macros)
        for it in list(elem):
            if it.text and not known_android_ref(it.text, fw):
                elem.remove(it)
    clean_android_attrs_in_values(root, fw)
    ET.ElementTree(root).write(dst, encoding='utf-8', xml_declaration=True)


def clean_android_attrs_in_values(root, fw):
    for elem in root.iter():
        for k in list(elem.attrib):
            if k.startswith('{%s}' % ANDROID_NS) and f'attr/{k.split("}")[1]}' not in fw:
                del elem.attrib[k]


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            if '<macro' in text:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite_library_res(aar_dirs, fw):
    out_dirs = []
    src_res = [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
    macros = collect_macros(src_res)
    for res in src_res:
        name = os.path.basename(os.path.dirname(res))
        dest = os.path.join(TARGET, 'aar-res', name)
        stamp = dest + '.done'
        out_dirs.append(dest)
        if os.path.exists(stamp):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        extracted = []
        for sub in sorted(os.listdir(res)):
            if api_of(sub) > MAX_API:
                continue
            sdir = os.path.join(res, sub)
            ddir = os.path.join(dest, sub)
            os.makedirs(ddir, exist_ok=True)
            for f in sorted(os.listdir(sdir)):
                src, dst = os.path.join(sdir, f), os.path.join(ddir, f)
                if sub.startswith('values'):
                    rewrite_values(src, dst, fw, macros)
                elif f.endswith('.xml'):
                    rewrite_xml_file(src, dst, fw, macros, extracted)
                else:
                    shutil.copyfile(src, dst)
        for path, elem in extracted:
            root = elem
            if q(ANDROID_NS, 'x') and ANDROID_NS not in str(root.attrib):
                pass
            ET.ElementTree(root).write(path, encoding='utf-8', xml_declaration=True)
            # ElementTree drops the namespace declaration when only children use it; make sure
            text = open(path, encoding='utf-8').read()
            if 'android:' in text and 'xmlns:android' not in text:
                text = re.sub(r'<(\w[\w-]*)', r'<\1 xmlns:android="%s"' % ANDROID_NS, text, count=1)
                open(path, 'w', encoding='utf-8').write(text)
        open(stamp, 'w').close()
    return out_dirs


# ---------------------------------------------------------------- 3. manifest merge
def merge_manifest(aar_dirs, fw):
    app = open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    perms, comps = [], {}
    order = []
    have = set(re.findall(r'android:name="([^"]+)"', app))
    for d in aar_dirs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        text = open(m, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
        register_namespaces(text)
        root = ET.fromstring(text.encode('utf-8'))
        pkg = root.get('package')
        for p in root.findall('uses-permission'):
            n = p.get(q(ANDROID_NS, 'name'))
            if n and n not in have and p.get(q(TOOLS_NS, 'node')) != 'remove':
                have.add(n)
                clean_android_attrs(p, fw)
                perms.append(p)
        appel = root.find('application')
        if appel is None:
            continue
        for c in appel:
            if c.tag == 'meta-data' and c.get(q(ANDROID_NS, 'name')) not in have:
                have.add(c.get(q(ANDROID_NS, 'name')))
                comps[c.get(q(ANDROID_NS, 'name'))] = c
                order.append(c.get(q(ANDROID_NS, 'name')))
                continue
            if c.tag not in ('activity', 'service', 'receiver', 'provider', 'activity-alias'):
                continue
            if c.get(q(TOOLS_NS, 'node')) == 'remove':
                continue
            n = c.get(q(ANDROID_NS, 'name'))
            if n.startswith('.'):
                n = pkg + n
                c.set(q(ANDROID_NS, 'name'), n)
            if n in comps:
                known = {x.get(q(ANDROID_NS, 'name')) for x in comps[n]}
                for child in c:
                    if child.get(q(ANDROID_NS, 'name')) not in known and child.get(q(TOOLS_NS, 'node')) != 'remove':
                        comps[n].append(child)
                continue
            if n in have:
                continue
            for child in list(c):
                if child.get(q(TOOLS_NS, 'node')) == 'remove':
                    c.remove(child)
            comps[n] = c
            order.append(n)
    ET.register_namespace('android', ANDROID_NS)
    ptext = ''.join('    ' + ET.tostring(p, encoding='unicode').replace(' xmlns:android="%s"' % ANDROID_NS, '').strip() + '\n' for p in perms)
    ctext = ''
    for n in order:
        c = comps[n]
        clean_android_attrs(c, fw)
        ctext += '        ' + ET.tostring(c, encoding='unicode').replace(' xmlns:android="%s"' % ANDROID_NS, '').replace(' xmlns:tools="%s"' % TOOLS_NS, '').strip() + '\n'
    app = app.replace('<application', ptext + '    <application', 1) if ptext else app
    app = app.replace('</application>', ctext + '    </application>', 1)
    out = os.path.join(TARGET, 'AndroidManifest.xml')
    open(out, 'w', encoding='utf-8').write(app)
    return out


# ---------------------------------------------------------------- 4. ids and linking
def parse_id_sources():
    """(type, name) -> id from the hand-written holders; styleables are left to aapt."""
    ids = {}
    for rel in ID_SOURCES:
        path = os.path.join(BASE, rel)
        if not os.path.exists(path):
            continue
        typ = None
        for line in open(path, encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                typ = m.group(1)
                continue
            m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);', line)
            if m and typ and typ != 'styleable':
                ids[(typ, m.group(1))] = int(m.group(2), 0) & 0xffffffff
    return ids


def defined_resources(res_dirs):
    """(type, name) pairs each res dir defines; style names keep their dots."""
    found = set()
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for sub in os.listdir(res):
            sdir = os.path.join(res, sub)
            typ = sub.split('-')[0]
            if typ == 'values':
                for f in glob.glob(os.path.join(sdir, '*.xml')):
                    try:
                        root = ET.parse(f).getroot()
                    except ET.ParseError:
                        continue
                    for e in root:
                        name = e.get('name')
                        if not name:
                            continue
                        t = e.tag
                        if t == 'item':
                            t = e.get('type', '')
                        elif t in ('string-array', 'integer-array'):
                            t = 'array'
                        elif t == 'declare-styleable':
                            for a in e.findall('attr'):
                                an = a.get('name', '')
                                if not an.startswith('android:'):
                                    found.add(('attr', an))
                            continue
                        found.add((t, name))
            elif typ in FILE_TYPES:
                for f in os.listdir(sdir):
                    found.add((typ, f.split('.')[0]))
                    if f.endswith('.xml'):
                        try:
                            text = open(os.path.join(sdir, f), encoding='utf-8').read()
                        except UnicodeDecodeError:
                            continue
                        for m in re.finditer(r'@\+id/([\w.]+)', text):
                            found.add(('id', m.group(1)))
    return found


def write_public(gen_res, res_dirs, ids):
    defined = defined_resources(res_dirs)
    norm = {}
    for t, n in defined:
        norm.setdefault((t, n.replace('.', '_')), n)
    lines, used_types = [], {}
    id_names = sorted(n for (t, n) in ids if t == 'id')
    for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
        real = norm.get((t, n))
        if real is None and t != 'id':
            continue
        real = real or n
        used_types[t] = (v >> 16) & 0xff
        lines.append(f'    <public type="{t}" name="{real}" id="0x{v:08x}"/>')
    type_ids = {t: (v >> 16) & 0xff for (t, n), v in ids.items()}
    free = [x for x in FREE_TYPE_IDS if x not in set(type_ids.values())]
    for t in sorted({t for t, _ in defined} - set(used_types)):
        names = sorted(n for tt, n in defined if tt == t and (t, n.replace('.', '_')) not in ids)
        if not names:
            continue
        if t in type_ids:
            taken = {v & 0xffff for (tt, n), v in ids.items() if tt == t}
            entry = min(set(range(len(taken) + 1)) - taken)
            lines.append(f'    <public type="{t}" name="{names[0]}" id="0x7f{type_ids[t]:02x}{entry:04x}"/>')
        else:
            lines.append(f'    <public type="{t}" name="{names[0]}" id="0x7f{free.pop(0):02x}0000"/>')
    os.makedirs(os.path.join(gen_res, 'values'), exist_ok=True)
    with open(os.path.join(gen_res, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    with open(os.path.join(gen_res, 'values', 'pinned_ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                ''.join(f'    <item type="id" name="{n}"/>\n' for n in id_names) + '</resources>\n')


def link(manifest, res_dirs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-F', os.path.join(TARGET, 'resources.ap_'), '-J', gen, '--output-text-symbols', TARGET]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    return gen


def parse_rtxt(path):
    syms = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms.append(tuple(parts))
    return syms


def write_r(gen, pkg, syms, final):
    by_type = {}
    for kind, typ, name, val in syms:
        by_type.setdefault(typ, []).append((kind, name, val))
    mod = 'public static final' if final else 'public static'
    out = [f'package {pkg};\n\npublic final class R {{']
    for typ in sorted(by_type):
        out.append(f'  public static final class {typ} {{')
        for kind, name, val in by_type[typ]:
            if kind == 'int[]':
                out.append(f'    {mod} int[] {name} = {val.strip()};')
            else:
                out.append(f'    {mod} int {name} = {val.strip()};')
        out.append('  }')
    out.append('}\n')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    p = os.path.join(d, 'R.java')
    open(p, 'w').write('\n'.join(out))
    return p


def library_rs(gen, aar_dirs, final_syms):
    table = {(t, n): (k, v) for k, t, n, v in final_syms}
    per_pkg = {}
    for d in aar_dirs:
        pkg = aar_package(d)
        rtxt = os.path.join(d, 'R.txt')
        if not pkg or pkg == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        acc = per_pkg.setdefault(pkg, {})
        for k, t, n, v in parse_rtxt(rtxt):
            if (t, n) in table:
                acc[(t, n)] = table[(t, n)]
    files = []
    for pkg, acc in per_pkg.items():
        if acc:
            files.append(write_r(gen, pkg, [(k, t, n, v) for (t, n), (k, v) in sorted(acc.items())], False))
    return files


def list_files(root):
    out = set()
    for r, dirs, files in os.walk(root):
        for f in files:
            out.add(os.path.relpath(os.path.join(r, f), root))
    return out


def drop_stale_classes(classes):
    """Deletes what an earlier compile left in target/classes, keeping the libraries' and R classes,
    so a class whose source was parked or removed can't satisfy the compilers."""
    keep_file = os.path.join(TARGET, 'library-classes.txt')
    if not os.path.exists(keep_file):
        return
    keep = set(open(keep_file).read().split('\n'))
    for rel in list_files(classes) - keep:
        os.remove(os.path.join(classes, rel))


def main():
    os.makedirs(TARGET, exist_ok=True)
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    runtime = read_list('aars-runtime.txt')
    test_only = [a for a in read_list('aars-test.txt') if a not in runtime]
    drop_stale_classes(classes)
    aar_dirs = unpack_aars(runtime, classes)
    unpack_aars(test_only, test_classes)

    app_res = os.path.join(BASE, 'src/main/res')
    inputs = [app_res, os.path.join(BASE, 'src/main/AndroidManifest.xml'), os.path.join(BASE, 'src/main/assets')] + \
             [os.path.join(BASE, p) for p in ID_SOURCES] + runtime
    stamp = os.path.join(TARGET, 'android-resources.sha1')
    h = digest(inputs)
    if os.path.exists(stamp) and open(stamp).read() == h and os.path.exists(os.path.join(TARGET, 'resources.ap_')):
        log('resources up to date')
    else:
        fw = framework_public()
        lib_res = rewrite_library_res(aar_dirs, fw)
        manifest = merge_manifest(aar_dirs, fw)
        gen_res = os.path.join(TARGET, 'generated-res')
        shutil.rmtree(gen_res, ignore_errors=True)
        res_dirs = [gen_res, app_res] + lib_res
        write_public(gen_res, res_dirs[1:], parse_id_sources())
        gen = link(manifest, res_dirs)
        syms = parse_rtxt(os.path.join(TARGET, 'R.txt'))
        pinned = parse_id_sources()
        wrong = [f'{t}/{n}' for k, t, n, v in syms if k == 'int' and pinned.get((t, n), int(v, 0)) != int(v, 0)]
        if wrong:
            sys.exit('ids differ from ResourceIds: ' + ', '.join(wrong[:20]))
        files = [os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')]
        for pkg in EXTRA_PACKAGES:
            files.append(write_r(gen, pkg, syms, True))
        files += library_rs(gen, aar_dirs, syms)
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + files, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stderr[-5000:])
            sys.exit('javac of R classes failed')
        open(stamp, 'w').write(h)
        open(os.path.join(TARGET, 'library-classes.txt'), 'w').write('\n'.join(sorted(list_files(classes))))
        log(f'linked {len(res_dirs)} res folders, {len(files)} R classes')
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={TARGET}/AndroidManifest.xml\n'
                f'android_resource_apk={TARGET}/resources.ap_\n'
                f'android_custom_package={APP_PACKAGE}\n')


main()
