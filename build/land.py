#!/usr/bin/env python3
"""Developer tool: finds the largest set of sources that compiles (Kotlin, then javac, repeated to
a fixed point) and writes the rest into the pom's app.excludes list.
Usage: python3 build/land.py [build-dir]   (needs a build dir prepared by build/errors.sh)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
B = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target-errors'))
M = os.path.expanduser('~/.m2/repository')
K = M + '/org/jetbrains/kotlin'
KC = ':'.join([K + '/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar',
               K + '/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar',
               K + '/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar',
               K + '/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar',
               K + '/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
               M + '/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
               M + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
               M + '/org/jetbrains/annotations/13.0/annotations-13.0.jar'])
ROOTS = ['src/main/java', 'stubs/java']


def sources():
    out = {}
    for r in ROOTS:
        base = os.path.join(ROOT, r)
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    full = os.path.join(d, f)
                    out[os.path.relpath(full, base)] = full
    return out


def main():
    left_out = dict(l.rstrip('\n').split('\t', 1) for l in open(os.path.join(ROOT, 'build/left-out.txt')) if l.strip())
    every = sources()
    keep = {p for p in every if p not in left_out}
    cp = ':'.join(l for l in open(B + '/jars.cp').read().strip().split(':') if l.endswith('.jar'))
    cp += ':' + B + '/classes'
    gen = B + '/generated-sources/aapt'
    rjava = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    while True:
        src = B + '/land-src'
        subprocess.run(['rm', '-rf', src, B + '/land-k', B + '/land-j'])
        for p in keep:
            os.makedirs(os.path.dirname(os.path.join(src, p)), exist_ok=True)
            os.symlink(every[p], os.path.join(src, p))
        os.makedirs(B + '/land-k'); os.makedirs(B + '/land-j')
        r = subprocess.run(['java', '-Xmx3g', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17',
                            '-Xplugin=' + K + '/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar',
                            '-cp', cp, '-d', B + '/land-k', src, gen], capture_output=True, text=True)
        bad = set(re.findall(r'^' + re.escape(src) + r'/(\S+?\.kt):\d+:\d+: error', r.stdout + r.stderr, re.M))
        if r.returncode != 0 and not bad:
            sys.exit('kotlinc failed without a file error:\n' + (r.stdout + r.stderr)[-3000:])
        if not bad:
            javas = [os.path.join(src, p) for p in keep if p.endswith('.java')] + rjava
            r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                                '-d', B + '/land-j', '-cp', cp + ':' + B + '/land-k'] + javas,
                               capture_output=True, text=True)
            bad = set(re.findall(r'^' + re.escape(src) + r'/(\S+?\.java):\d+: error', r.stdout + r.stderr, re.M))
            if r.returncode != 0 and not bad:
                sys.exit('javac failed without a file error:\n' + (r.stdout + r.stderr)[-3000:])
        print(len(keep), 'kept,', len(bad), 'failing', file=sys.stderr)
        if not bad:
            break
        keep -= bad
    excluded = sorted(set(every) - keep)
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    pom = re.sub(r'<app.excludes>.*?</app.excludes>',
                 '<app.excludes>\n' + ''.join('      ' + p + '\n' for p in excluded) + '    </app.excludes>',
                 pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    readme = open(os.path.join(ROOT, 'README.md')).read()
    head, rest = readme.split('## Not in the build yet\n', 1)
    intro, tail = rest.split('\n- `', 1)[0], '\n## ' + rest.split('\n## ', 1)[1]
    items = ''.join('- `%s`%s\n' % (p, ': ' + left_out[p] if p in left_out else '') for p in excluded)
    open(os.path.join(ROOT, 'README.md'), 'w').write(head + '## Not in the build yet\n' + intro + '\n' + items + tail)
    print(len(keep), 'in the build,', len(excluded), 'excluded')


main()
