#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Lays out target/build-src: the sources of src/main/java that are built (all but those listed
   in build/not-yet-built.txt) and the stand-ins of stubs/, as links.
2. Unpacks each AAR that Maven copied to target/aar-files: its classes (and libs/*.jar) go into
   target/classes, so that they are on the class path; its res/ is copied, adjusted for aapt 1,
   to target/libres.
3. Compiles the resources with Debian's aapt (-I framework-res.apk of API 29, and a small
   package that declares the API 31+ framework names the libraries use) into
   target/resources.ap_, with the ids of the committed R classes pinned.
4. Writes the R classes that are not committed: one per library package (names from its R.txt)
   and ru.ixvelin.union.design.R (the app's own resources), values from aapt's table.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
BUILD_SRC = os.path.join(TARGET, "build-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = os.path.join(os.path.expanduser("~"), ".m2", "repository", "org", "robolectric",
                           "android-all", "15-robolectric-14663667-2",
                           "android-all-15-robolectric-14663667-2.jar")
# R classes that are committed: their ids are pinned in the resource table.
COMMITTED_R = ["ru/ixvelin/union/R.java", "com/example/union_sync_impl/R.java",
               "com/obrovik/usdk/R.java", "ru/ixvelin/union/reader/R.java", "coil/base/R.java"]
DESIGN_PACKAGE = "ru.ixvelin.union.design"
# Libraries whose resources override others' come first (aapt: the first -S wins).
FIRST_LIBRARIES = ["com.google.android.material.material-", "androidx.appcompat.appcompat-",
                   "androidx.appcompat.appcompat-resources-"]


def run(cmd, **kw):
    result = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return result.stdout


def not_yet_built():
    listed = set()
    path = os.path.join(ROOT, "build", "not-yet-built.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                listed.add(line)
    return listed


def link_sources():
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    skipped = not_yet_built()
    for base in (SRC, STUBS):
        for folder, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, ROOT)
                if rel in skipped:
                    continue
                dest = os.path.join(BUILD_SRC, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if os.path.lexists(dest):
                    sys.exit("two sources for " + dest)
                os.symlink(path, dest)


# --- AARs -------------------------------------------------------------------------------------

def unpack_aars():
    aars = {}
    folder = os.path.join(TARGET, "aar-files")
    classes = os.path.join(TARGET, "classes")
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        artifact = name[:-len(".aar")]
        out = os.path.join(TARGET, "aar", artifact)
        aars[artifact] = out
        stamp = os.path.join(out, ".unpacked")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            for entry in aar.namelist():
                if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    aar.extract(entry, out)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = aar.extract(entry, out)
                    with zipfile.ZipFile(jar) as classes_jar:
                        for item in classes_jar.namelist():
                            if item.startswith("META-INF/services/") and not item.endswith("/"):
                                # several jars may serve one interface: their lists add up
                                path = os.path.join(classes, item)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, "ab") as services:
                                    services.write(classes_jar.read(item) + b"\n")
                            elif (not item.startswith("META-INF/")
                                  or item.endswith(".kotlin_module")):
                                classes_jar.extract(item, classes)
        if os.path.isdir(os.path.join(out, "res")):
            adjust_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    return aars


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def adjust_res(res):
    """Rewrites the few things in recent library resources that aapt 1 can't read."""
    macros = {}
    for folder, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml"):
                text = open(os.path.join(folder, name), encoding="utf-8").read()
                for key, value in MACRO.findall(text):
                    macros[key] = value.strip()
    for folder, _, files in os.walk(res):
        values = os.path.basename(folder).startswith("values")
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = original = open(path, encoding="utf-8").read()
            text = MACRO.sub("", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if values:
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r'(<item type="id" name="[^"]+")\s*/>', r"\1/>", text)
                text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                              lambda m: m.group(1) + re.sub(
                                  r'<attr\b[^>]*name="android:[^"]+"[^>]*?/>',
                                  lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)),
                                  m.group(2)) + m.group(3), text, flags=re.S)
            else:
                text = re.sub(r'="@id/', '="@+id/', text)
            if text != original:
                open(path, "w", encoding="utf-8").write(text)


def library_order(aars):
    first = [a for prefix in FIRST_LIBRARIES for a in sorted(aars)
             if a.startswith(prefix) and a[len(prefix)].isdigit()]
    return first + [a for a in sorted(aars) if a not in first]


# --- the framework names of API 31+ -----------------------------------------------------------

def android_extra(lib_res_dirs):
    apk = os.path.join(TARGET, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    colors, attrs = set(), {"lStar"}
    for res in lib_res_dirs:
        for folder, _, files in os.walk(res):
            for name in files:
                text = open(os.path.join(folder, name), encoding="utf-8", errors="ignore").read()
                colors.update(re.findall(r"@android:color/(system_\w+)", text))
    ids = {}
    for kind, names in (("color", colors), ("attr", attrs)):
        out = run(["javap", "-constants", "-cp", ANDROID_ALL, "android.R$" + kind])
        for name, value in re.findall(r"int (\w+) = (-?\d+);", out):
            if name in names:
                ids[(kind, name)] = int(value)
    base = os.path.join(TARGET, "android-extra")
    os.makedirs(os.path.join(base, "res", "values"), exist_ok=True)
    open(os.path.join(base, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    values, public = [], []
    for (kind, name), value in sorted(ids.items()):
        if kind == "attr":
            values.append(f'  <attr name="{name}" format="float"/>')
        else:
            values.append(f'  <color name="{name}">#ff000000</color>')
        public.append(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    open(os.path.join(base, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(values) + "\n</resources>\n")
    open(os.path.join(base, "res", "values", "public.xml"), "w").write(
        "<resources>\n" + "\n".join(public) + "\n</resources>\n")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
         "-S", os.path.join(base, "res"), "-F", apk])
    return apk


# --- the app's resources ----------------------------------------------------------------------

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "bool": "bool", "integer": "integer", "array": "array",
              "string-array": "array", "integer-array": "array", "plurals": "plurals",
              "drawable": "drawable", "fraction": "fraction"}


def defined_names(res_dirs):
    """(type, name) of every resource that the given res folders define."""
    names = set()  # (type, name as written)
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            kind = folder.split("-")[0]
            path = os.path.join(res, folder)
            for name in os.listdir(path):
                text = None
                if kind == "values":
                    text = open(os.path.join(path, name), encoding="utf-8").read()
                    for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*?)/?>", text):
                        found = re.search(r'\bname="([^"]+)"', attrs)
                        if not found:
                            continue
                        if tag == "item":
                            typed = re.search(r'\btype="([^"]+)"', attrs)
                            if typed:
                                names.add((typed.group(1), found.group(1)))
                        elif tag == "declare-styleable":
                            pass
                        elif tag in VALUE_TAGS:
                            names.add((VALUE_TAGS[tag], found.group(1)))
                else:
                    names.add((kind, name.split(".")[0]))
                    if name.endswith(".xml"):
                        text = open(os.path.join(path, name), encoding="utf-8").read()
                if text:
                    for ident in re.findall(r'@\+id/(\w+)', text):
                        names.add(("id", ident))
    return {(t, n.replace(".", "_")): n for t, n in names}


R_FIELD = re.compile(r"public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);")


def committed_ids():
    ids = {}
    for rel in COMMITTED_R:
        text = open(os.path.join(SRC, rel), encoding="utf-8").read()
        for block in re.finditer(r"static (?:final )?class (\w+) \{(.*?)\n {2,4}\}", text, re.S):
            kind = block.group(1)
            # aapt 1 needs attr as the first type (0x7f01): committed attr ids can't be pinned
            if kind in ("styleable", "attr"):
                continue
            for name, value in R_FIELD.findall(block.group(2)):
                ids[(kind, name)] = "0x%08x" % int(value, 0)
    return ids


def write_public(defined):
    """Pins the ids of the committed R classes, for the names that the resources define."""
    res = os.path.join(TARGET, "public-res")
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    pinned = [(kind, defined[(kind, name)], value)
              for (kind, name), value in sorted(committed_ids().items()) if (kind, name) in defined]
    lines = [f'  <public type="{kind}" name="{name}" id="{value}"/>' for kind, name, value in pinned]
    # ids that only layouts declare (@+id) are not known yet when aapt reads public.xml
    lines += [f'  <item type="id" name="{name}"/>' for kind, name, _ in pinned if kind == "id"]
    open(os.path.join(res, "values", "public.xml"), "w").write(
        "<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return res


def aapt(lib_res_dirs, extra_apk, public_res):
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", public_res]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for res in lib_res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", extra_apk, "-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_"),
            "-J", symbols, "--output-text-symbols", symbols]
    run(cmd)
    table = {}
    for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
        java_type, kind, name, value = line.rstrip("\n").split(" ", 3)
        table[(kind, name)] = (java_type, value)
    return table


def write_r(package, names, table):
    fields = {}
    for kind, name in sorted(names):
        if (kind, name) in table:
            fields.setdefault(kind, []).append((name,) + table[(kind, name)])
    path = os.path.join(BUILD_SRC, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    out = [f"package {package};", "", "public final class R {"]
    for kind in sorted(fields):
        out.append(f"  public static final class {kind} {{")
        for name, java_type, value in fields[kind]:
            out.append(f"    public static {java_type} {name} = {value};")
        out.append("  }")
    out.append("}")
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def r_names(table, kinds_names):
    """Adds each styleable's index fields, which R.txt lists apart from the array."""
    names = set(kinds_names)
    styleables = {n for k, n in names if k == "styleable"}
    for kind, name in table:
        if kind == "styleable" and name.split("_")[0] in styleables:
            names.add((kind, name))
    return names


def library_r(aars, table):
    packages = {}
    for artifact, folder in aars.items():
        rtxt = os.path.join(folder, "R.txt")
        manifest = os.path.join(folder, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        names = packages.setdefault(package, set())
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3:
                names.add((parts[1], parts[2]))
    for package, names in packages.items():
        committed = os.path.join(SRC, *package.split("."), "R.java")
        if names and not os.path.exists(committed):
            write_r(package, names, table)


def main():
    link_sources()
    aars = unpack_aars()
    lib_res = [os.path.join(aars[a], "res") for a in library_order(aars)
               if os.path.isdir(os.path.join(aars[a], "res"))]
    extra = android_extra(lib_res)
    own = defined_names([RES])
    public_res = write_public({**defined_names(lib_res), **own})
    table = aapt(lib_res, extra, public_res)
    library_r(aars, table)
    write_r(DESIGN_PACKAGE, r_names(table, set(own)), table)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write(f"android_merged_manifest={MANIFEST}\n")
        out.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")


if __name__ == "__main__":
    main()
